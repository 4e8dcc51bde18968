/*
 * Opens the NPS feedback survey when a view on the passenger-selection screen is tapped. The
 * listener keeps its fragment, launches a coroutine in the fragment's lifecycle scope and switches
 * to the main thread. It then hands the feedback helper the survey id, the screen title, and the
 * user's id, name and email, all read through Utils.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SetupListenersClickListener(
    private val fragment: SelectPassengersFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // requireActivity throws if the fragment is no longer attached. The first and last
                // names are joined with no separator between them.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID) + "",
                    true,
                    isShowLitmusHeader = false,
                    isHideCloseOption = false,
                    isAIXBranding = true,
                    screenName = fragment.homeViewModel.screenTitle.value.orEmpty(),
                    userName = "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME)}${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME)}",
                    userEmail = Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL) + ""
                )
            }
        }
    }
}

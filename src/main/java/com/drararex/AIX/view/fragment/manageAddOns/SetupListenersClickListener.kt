/*
 * Opens the NPS feedback form whenever the attached view is clicked, running inside a coroutine
 * tied to the fragment's lifecycle. It takes the stored user id, the decrypted first name, last
 * name and email, and the current screen title from homeViewModel, then passes them along with the
 * fixed feedback id and four flags.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetupListenersClickListener(private val fragment: ManageAddOnsAncillaryFragment) :
    View.OnClickListener {
    // Opens the NPS feedback form prefilled with the stored user details
    override fun onClick(v: View?) {
        // Launching in lifecycleScope cancels the work if the fragment's lifecycle is destroyed
        // before it runs.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main)
            {
                // requireActivity throws if the fragment is no longer attached, and a null screen
                // title goes out as an empty string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    "${Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID)}",
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME)}"
                            + "${
                        Utils.getDecryptedString(
                            fragment.requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        )
                    }", "${
                        Utils.getDecryptedString(
                            fragment.requireActivity(),
                            AAIAppHelper.USER_EMAIL
                        )
                    }"
                )
            }
        }
    }
}

/*
 * Opens an NPS feedback flow through NPSFeedbackUtils when the registered view is clicked. It
 * passes the stored user id, the screen title, the first and last names joined without a
 * separator, and the email.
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

class SetupListenersClickListener(private val fragment: CheckInSeatViewerFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if that
        // lifecycle is destroyed before it runs.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // requireActivity throws if the fragment is detached, and a null screen title is
                // sent as an empty string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString() + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString(),

                    )
            }
        }
    }


}

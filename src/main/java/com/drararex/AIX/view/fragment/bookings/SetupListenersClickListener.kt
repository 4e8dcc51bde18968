/*
 * Opens the NPS feedback screen when the view is clicked. It passes the feedback id, the stored
 * user id and the screen title, plus the user's name and email, which are decrypted from storage
 * through the fragment's activity.
 */
package com.drararex.AIX.view.fragment.bookings

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetupListenersClickListener(
    private val fragment: PastTripFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The launch is tied to the fragment's lifecycle scope, so it is cancelled if that scope
        // ends, and withContext keeps the feedback call on the main thread.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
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
                    )
                        .toString() + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                )
            }
        }
    }
}

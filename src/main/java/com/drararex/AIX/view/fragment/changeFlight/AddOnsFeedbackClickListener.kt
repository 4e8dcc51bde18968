/*
 * Opens the feedback form when the view is tapped. It passes the feedback id, the stored user id,
 * the current screen title and the user's decrypted name and email, along with four fixed flags.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddOnsFeedbackClickListener(private val fragment: ChangeFlightAddOnsAncillaryFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The coroutine is tied to the fragment's own lifecycle, not its view lifecycle, and runs
        // on the main thread.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    "${Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID)}",
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME)}${
                        Utils.getDecryptedString(
                            fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME
                        )
                    }",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)}"
                )
            }
        }
    }
}

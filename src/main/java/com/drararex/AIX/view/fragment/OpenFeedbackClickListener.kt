/*
 * On click, opens the Litmus NPS feedback screen, passing the stored user ID, the current screen
 * title and the decrypted name and email read through the fragment's activity.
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

class OpenFeedbackClickListener(private val fragment: OtherContactsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed first, and withContext(Main) keeps the call on the UI thread.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The screen title falls back to an empty string when the LiveData holds no value,
                // and the first and last names are concatenated directly.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    "${Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID)}",
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME)}" + Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME),
                    "${Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL)}"
                )
            }
        }
    }
}

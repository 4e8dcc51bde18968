/*
 * Opens the Litmus NPS feedback screen when the view is tapped, passing the user's stored id,
 * decrypted name and email, and the current screen title from the fragment's home view model.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LitmusFeedbackClickListener(private val fragment: UpdateContactDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The coroutine runs in the fragment's own lifecycle scope, not its view's, and
        // withContext keeps the call on the main thread.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // A null screen title becomes an empty string, and first and last names are joined
                // as one string.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.getFeedbackNpsid(),
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true,
                    false,
                    false,
                    true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    Utils.getDecryptedString(fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME).toString() + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    Utils.getDecryptedString(fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL).toString())
            }
        }
    }
}

/*
 * Opens the feedback form on click, passing the stored user ID, the screen title from the
 * fragment's home view model (an empty string if unset), the decrypted first and last names joined
 * with no space, and the decrypted email.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FeedbackClickListener(private val fragment: ManageSeatSelectionFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The work runs in the fragment's lifecycle scope and on the main dispatcher, so the form
        // opens on the UI thread; requireActivity throws if the fragment is not attached to an
        // activity.
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    fragment.requireActivity(),
                    AAIAppHelper.feedbackNpsid,
                    Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
                    true, false, false, true,
                    fragment.homeViewModel.screenTitle.value ?: "",
                    Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString()
                            + Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME),
                    Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()
                )
            }
        }
    }
}

/*
 * Opens a feedback prompt when the guest details form is clicked. The click launches a coroutine
 * tied to the fragment's lifecycle. On the main thread it passes the stored user id, the decrypted
 * name and email, and the current screen title to NPSFeedbackUtils.fnOpenLitmusFeedback, shown as
 * a dialog with copying and sharing turned off.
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

/**
 * The fragment must be attached when the click arrives, because requireActivity throws otherwise.
 */
internal class GuestDetailsFormClickListener(
    private val fragment: GuestDetailsFormFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // The first and last names are joined with no space, so Ann and Lee become AnnLee.
                // The screen name falls back to an empty string when screenTitle has no value.
                NPSFeedbackUtils.fnOpenLitmusFeedback(
                    context = fragment.requireActivity(),
                    strAppId = AAIAppHelper.feedbackNpsid,
                    userId = Utils.getString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_ID
                    ).toString(),
                    showInDialog = true,
                    isCopyAllowed = false,
                    isShareAllowed = false,
                    isMoreImageBlackElseWhite = true,
                    screenName = fragment.homeViewModel.screenTitle.value ?: "",
                    userName = Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_FIRST_NAME
                    ).toString() + Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_LAST_NAME
                    ),
                    userEmail = Utils.getDecryptedString(
                        fragment.requireActivity(),
                        AAIAppHelper.USER_EMAIL
                    ).toString()
                )
            }
        }
    }
}

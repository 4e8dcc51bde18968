/*
 * Opens the NPS feedback view in a dialog from the seat viewer fragment. It fills in the stored
 * user id, the decrypted name and email, and the current screen title.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends the caller until the main-thread block returns, so it is safe to call from a background
 * coroutine; requireActivity throws IllegalStateException if the fragment is detached by then.
 */
internal suspend fun ManageSeatViewerFragment.openFeedbackOnMainThread() {
    // Switch to the Main thread for UI operations
    withContext(Dispatchers.Main) {

        // userName joins the first and last name with no separator, so A and B give AB. A null
        // screen title becomes an empty string. Copying and sharing are turned off.
        NPSFeedbackUtils.fnOpenLitmusFeedback(
            context = requireActivity(),
            strAppId = AAIAppHelper.feedbackNpsid,
            userId = Utils.getString(
                requireActivity(),
                AAIAppHelper.USER_ID
            ).toString(),
            showInDialog = true,
            isCopyAllowed = false,
            isShareAllowed = false,
            isMoreImageBlackElseWhite = true,
            screenName = homeViewModel.screenTitle.value ?: "",
            userName = Utils.getDecryptedString(
                requireActivity(),
                AAIAppHelper.USER_FIRST_NAME
            ).toString() + Utils.getDecryptedString(
                requireActivity(),
                AAIAppHelper.USER_LAST_NAME
            ),
            userEmail = Utils.getDecryptedString(
                requireActivity(),
                AAIAppHelper.USER_EMAIL
            ).toString()
        )
    }
}

package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Safe to call from any dispatcher; it suspends until the feedback screen has been requested on
 * the main thread.
 */
internal suspend fun ManageSeatViewerFragment.openFeedbackOnMainThread() {
    // Switch to the Main thread for UI operations
    withContext(Dispatchers.Main) {

        // First and last names are joined with no separator, and a null screen title becomes an
        // empty screen name.
        NPSFeedbackUtils.fnOpenLitmusFeedback(
            context = requireActivity(),
            NPSID = AAIAppHelper.feedbackNpsid,
            user_id = Utils.getString(
                requireActivity(),
                AAIAppHelper.USER_ID
            ).toString(),
            dontShowMandatory = true,
            showStaticScreen = false,
            screenAppearance = false,
            disableBack = true,
            screen_name = homeViewModel.screenTitle.value ?: "",
            user_name = Utils.getDecryptedString(
                requireActivity(),
                AAIAppHelper.USER_FIRST_NAME
            ).toString() + Utils.getDecryptedString(
                requireActivity(),
                AAIAppHelper.USER_LAST_NAME
            ),
            user_email = Utils.getDecryptedString(
                requireActivity(),
                AAIAppHelper.USER_EMAIL
            ).toString()
        )
    }
}

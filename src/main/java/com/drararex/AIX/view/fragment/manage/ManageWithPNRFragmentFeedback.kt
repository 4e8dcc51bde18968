/*
 * Opens the NPS feedback view as a dialog with copying and sharing turned off. It fills the user
 * id from stored preferences, the name and email from decrypted stored values, and the current
 * screen title as the screen name.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.Context

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the main dispatcher because it shows UI; requireActivity() throws if the fragment is not
 * attached to an activity.
 */
internal suspend fun ManageWithPNRFragment.openLitmusFeedback() = withContext(Dispatchers.Main) {
    // The screen name falls back to an empty string while the title holds no value.
    NPSFeedbackUtils.fnOpenLitmusFeedback(
        context = requireActivity(), strAppId = AAIAppHelper.feedbackNpsid,
        userId = Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(), showInDialog = true,
        isCopyAllowed = false,
        isShareAllowed = false, isMoreImageBlackElseWhite = true, screenName = homeViewModel.screenTitle.value ?: "",
        userName = Utils.getDecryptedString(
            requireActivity(), AAIAppHelper.USER_FIRST_NAME
        ).toString() + Utils.getDecryptedString(
            requireActivity(), AAIAppHelper.USER_LAST_NAME
        ), userEmail = Utils.getDecryptedString(
            requireActivity(), AAIAppHelper.USER_EMAIL
        ).toString()
    )
}

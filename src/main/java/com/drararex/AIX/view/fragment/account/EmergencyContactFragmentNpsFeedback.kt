/*
 * Opens the NPS feedback prompt, filling it with the user id, the current screen title and the
 * stored user name and e-mail.
 */
package com.drararex.AIX.view.fragment.account

import android.content.Context
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EmergencyContactFragmentNpsFeedback(private val fragment:EmergencyContactFragment) {
	/**
	 * Runs on the main dispatcher so background coroutines can call it; a null title becomes
	 * empty, and first and last name join with no separator.
	 */
	suspend fun show() = withContext(Dispatchers.Main) {
		NPSFeedbackUtils.fnOpenLitmusFeedback(
			(fragment.requireActivity() as Context), AAIAppHelper.feedbackNpsid,
			Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString(),
			true,
			false,
			false,
			true,
			fragment.homeViewModel.screenTitle.value ?: "",
			Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
					Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME).toString(),
			Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_EMAIL).toString())
	}
}

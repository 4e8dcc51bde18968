/*
 * Sends a membership request through the view model; a 200 status shows the progress bar and
 * refreshes user data with the token, and anything else shows a dialog with the server's display
 * message or a generic error. UI work runs on the main dispatcher.
 */
package com.drararex.AIX.view.fragment

import android.view.View

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper
import com.drararex.AIX.model.entity.AddMemberShipResponse
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NeuPassOtpVerificationFragment.addMemberShipRequest(
    token: String,
    addMemberShipRequestBody: AddMemberShipRequestWrapper
) {

    val response = loginSignupViewModel.addMembershipNeuPass(addMemberShipRequestBody)
    val neupassResponseData = response.data
    // A null body or a missing status also counts as failure.
    if (neupassResponseData != null && neupassResponseData.status?.code == 200) {
        withContext(Dispatchers.Main) {
            binding.progressBar.visibility = View.VISIBLE
            updateUserData(token)
        }
    } else {
        // A detached fragment has no activity, so no dialog appears.
        activity?.let { context ->
            withContext(Dispatchers.Main) {
                var message = neupassResponseData?.status?.displayMessage
                if (message == null) message = context.getString(R.string.error_something_wrong)
                Utils.commonDialogue(
                    context,
                    context.getString(R.string.app_name),
                    message!!
                )
            }
        }
    }
}

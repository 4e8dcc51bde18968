/*
 * Checks whether an email is already registered and reacts to the result. It sends a check-email
 * request built from the email and its SHA-256 hash, then branches on the returned status. On
 * success it reads the user type from the view model's stored check-email response: "new"
 * continues to checkMobileNo, and "existing" or any other value shows a dialog on the main thread.
 * An error status is parsed as JSON for showEmailErrorFromJson, and the generic dialog is the
 * fallback. The email arrives as a Ref.ObjectRef, so it is shared by reference with the caller.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.view.View
import com.drararex.AIX.model.entity.loginSignup.CheckEmailNeuPassRequest
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun ActivateNeupassGuestDetailsFragment.checkEmailIdWork(
    email: Ref.ObjectRef<String>
) {
    // The second argument is the email followed directly by its own SHA-256 hash, with no
    // separator.
    val req = CheckEmailNeuPassRequest(1, email.element + Sha256ConverterUtils.getSha256Hash(email.element), true)
    var emailRsp = checkInViewModel.checkEmailUser(req)
    // A LOADING result only shows the progress bar; none of the later branches match it, so
    // nothing else happens.
    if (emailRsp.status == Status.LOADING) binding.progressBar.visibility = View.VISIBLE
    if (emailRsp.status == Status.SUCCESS) {
        val data = checkInViewModel.getCheckEmailResponse().value
        // The match is exact and case-sensitive; a null response or null data falls through to the
        // else branch.
        if (data?.peekContent()?.data?.userType == "new") {
            binding.progressBar.visibility = View.VISIBLE
            checkMobileNo()
        } else {
            val data2 = checkInViewModel.getCheckEmailResponse().value
            if (data2?.peekContent()?.data?.userType == "existing") {
                // Views are touched only on the main dispatcher, since this suspend function may
                // run elsewhere.
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    Utils.commonDialogue(
                        requireActivity() as Activity,
                        "Airindia Express",
                        "Email id already existing. Please enter new email id"
                    )
                }
            } else {
                // Any userType other than "new" or "existing", including null, ends up here.
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    Utils.commonDialogue(
                        requireActivity() as Activity,
                        "Airindia Express",
                        "Something went wrong. Please try again"
                    )
                }
            }
        }
    } else if (emailRsp.status == Status.ERROR) {
        // A non-JSON error message throws here and falls back to the generic error dialog.
        try {
            val jsObjError = JSONObject(emailRsp.message)
            // When the fragment is detached, no dialog is shown and the progress bar is left
            // unchanged.
            if (activity != null)
                withContext(Dispatchers.Main) {
                    showEmailErrorFromJson(jsObjError)
                }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops instead of showing the error
            // dialog.
            if (e is CancellationException) throw e
            // An unreadable error response shows the generic error dialog.
            if (activity != null)
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    Utils.commonDialogue(
                        requireActivity() as Activity,
                        "Airindia Express",
                        "Something went wrong. Please try again"
                    )
                }
        }

    }
}

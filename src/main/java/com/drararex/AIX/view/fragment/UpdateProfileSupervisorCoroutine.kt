/*
 * Builds a profile update request from the person response held by loginSignupViewModel, sends it
 * with the auth token through checkInViewModel, and acts on the result status. LOADING and SUCCESS
 * show the progress bar on the main thread, and SUCCESS then continues with fetchValidateProfile.
 * ERROR reads the message as JSON and shows it in a dialog, but only while the fragment is
 * attached.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.view.View
import com.drararex.AIX.model.entity.loginSignup.BrandDataNeuPass
import com.drararex.AIX.model.entity.loginSignup.UpdateNeuPassProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateNeuPassProfileRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun NeuPassOtpVerificationFragment.updateProfileSupervisorCoroutine(
    authToken: String
) {
    with(
        UpdateNeuPassProfileRequest(
            BrandDataNeuPass(
                loginSignupViewModel.personResponse.value?.data?.data?.customerNumber.toString(),
                loginSignupViewModel.personResponse.value?.data?.data?.personKey.toString()
            ),
            "Y",
            "100"
        )
    )
    {
        // The function suspends here until the view model returns a single result, and only that
        // result's status is handled below.
        val resultShort = checkInViewModel.updateUserProfile(
            UpdateNeuPassProfileRequestWrapper(
                this,
                authToken
            )
        )
        when (resultShort.status) {
            Status.LOADING -> {
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                // return@with leaves only the with block, so nothing else happens after a loading
                // status.
                return@with
            }
            Status.SUCCESS -> {
                // View changes and the next step are switched to the main dispatcher because this
                // suspend function may resume on another thread.
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.VISIBLE
                    fetchValidateProfile()
                }
            }
            Status.ERROR -> {
                val message = resultShort.message
                // message must be a JSON object string, or the constructor throws JSONException.
                val error = JSONObject(message)
                val hostActivity: Activity? = activity
                // isAdded guards the requireActivity() call below, which throws when the fragment
                // is detached.
                if (hostActivity != null && isAdded) {
                    Utils.hideLoader(hostActivity)
                    binding.progressBar.visibility = View.GONE
                    Utils.commonDialogue(
                        requireActivity(),
                        "Sample Carrier",
                        "${error.get("message")}"
                    )
                }
            }
            else -> {}
        }
    }
}

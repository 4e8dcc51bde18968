/*
 * Builds a phone-verification request, sends it through the fragment's view model and updates the
 * fragment's UI on the main thread according to the returned status. The three refs are read once,
 * when the request is built, so they must be filled before run is called. A loading result shows
 * the progress bar and loader. A success result hides the loader and hands the returned auth code
 * to the fragment's accessToken. An error result hides the loader and shows a dialog built from
 * the error message.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneResponse
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Supervisor coroutine for verifying phone number during OTP verification.
class VerifyPhoneSupervisorLambda(
    private val fragment: NeuPassOtpVerificationFragment,
    private val countryCodeEncrypted: Ref.ObjectRef<String?>,
    private val phoneNumberEncrypted: Ref.ObjectRef<String?>,
    private val otp: Ref.ObjectRef<String>
) {
    suspend fun run() {
        supervisorScope {
            // Each of the three fields is sent as its value followed directly by the SHA-256 hash
            // of that value. A missing country code or phone number is hashed as an empty string.
            val refreshRequest = VerifyPhoneRequest(
                clientId = 1,
                countryCode = countryCodeEncrypted.element + Sha256ConverterUtils.getSha256Hash(countryCodeEncrypted.element ?: ""),
                loyalCustomer = "Y",
                otp = otp.element + Sha256ConverterUtils.getSha256Hash(otp.element),
                phone = phoneNumberEncrypted.element + Sha256ConverterUtils.getSha256Hash(phoneNumberEncrypted.element ?: ""),
                refId = fragment.args.refId ?: ""
            )

            // Only the single result returned by verifyPhoneUser is checked, so exactly one of the
            // three branches runs. A status outside these three does nothing.
            fragment.checkInViewModel.verifyPhoneUser(refreshRequest).also { phoneData ->
                if (phoneData.status === Status.LOADING) {
                    // A null activity means the fragment is detached, so the UI update is skipped.
                    fragment.activity?.let {
                        withContext(Dispatchers.Main) {
                            fragment.binding.progressBar.visibility = View.VISIBLE
                            Utils.showLoader(it)
                        }
                    }
                } else if (phoneData.status === Status.SUCCESS) {
                    withContext(Dispatchers.Main) {
                        // Unlike the other branches, this uses requireActivity, which throws if
                        // the fragment is no longer attached.
                        Utils.hideLoader(fragment.requireActivity())
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        // A missing auth code is passed on as an empty string.
                        fragment.accessToken(phoneData.data?.authCode ?: "")
                    }
                } else if (phoneData.status == Status.ERROR) {
                    // An error message that is not a JSON object with a "message" key throws; the
                    // loader is then hidden and the raw message is shown instead.
                    try {
                        // JSONObject throws here if the message is not valid JSON.
                        val error = JSONObject(phoneData.message)
                        fragment.activity?.let {
                            withContext(Dispatchers.Main) {
                                Utils.hideLoader(it)
                                fragment.binding.progressBar.visibility = View.GONE
                                Utils.commonDialogue(fragment.requireActivity(),
                                    "Airindia Express",
                                    "" + error.get("message"))
                            }
                        }
                    } catch (e: Exception) {
                        fragment.activity?.let {
                            withContext(Dispatchers.Main) {
                                Utils.hideLoader(it)
                                fragment.binding.progressBar.visibility = View.GONE
                                Utils.commonDialogue(it,
                                    "Airindia Express",
                                    "" + (phoneData.message ?: ""))
                            }
                        }
                    }
                }
            }
        }
    }
}

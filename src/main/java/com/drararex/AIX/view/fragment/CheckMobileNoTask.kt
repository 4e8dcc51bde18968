/*
 * Sends a phone-check request built from two shared references and updates the fragment's UI on
 * the main thread according to the result's status. The status selects one branch. Loading shows
 * the progress bar and loader. Success hides them, then either navigates to OTP verification or
 * hands the result back to the fragment by user type. Error hides them and shows a dialog with the
 * parsed message.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneNeuPassRequest
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The references are read only when run executes, so it sends whatever values they hold at that
 * moment, not at construction.
 */
internal class CheckMobileNoTask(
    private val fragment: ActivateNeupassGuestDetailsFragment,
    private val countryCodeEncrypted: Ref.ObjectRef<String>,
    private val phoneNumberEncrypted: Ref.ObjectRef<String>
) {

    suspend fun run(){
        supervisorScope<Unit> {

           // Each value is sent followed by its SHA-256 hash
           val checkPhoneNumber = CheckPhoneNeuPassRequest(
                clientId = 1,
                    countryCode = "${countryCodeEncrypted.element}${Sha256ConverterUtils.getSha256Hash(countryCodeEncrypted.element ?: "")}",

                    phone = "${phoneNumberEncrypted.element}${Sha256ConverterUtils.getSha256Hash(phoneNumberEncrypted.element ?: "")}",
                    sendOtp = true,

                )

         // The result is inspected once, and a status other than the three checked below leaves
         // the UI unchanged.
         val phoneData = fragment.checkInViewModel.checkPhoneUser(checkPhoneNumber)
            if (phoneData.status == Status.LOADING)
            {
                withContext(Dispatchers.Main) {
                    // While the fragment has no activity, the loader is not shown at all.
                    fragment.activity?.let {
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        Utils.showLoader(it)
                    }
                }
            }
            else if (phoneData.status == Status.SUCCESS)
            {
                withContext(Dispatchers.Main) {
                    fragment.activity?.let {
                        fragment.binding.progressBar.visibility = View.GONE
                        Utils.hideLoader(it)
                    }
                    // A null data or userType, like any unrecognized type, falls through to the
                    // final else branch.
                    if(phoneData.data?.userType == "new" )
                    {
                        // These reads come from the fragment's form views and run on the main
                        // thread inside the enclosing withContext.
                        val mobNo = fragment.binding.editTextMobileNumber.text.toString()
                        val countryCode = fragment.binding.txtCountryCode.text.toString()
                        val email=fragment.binding.editTextEmailAddress.text.toString()
                        val dob=fragment.binding.editTextDateOfBirth.text.toString()
                        val refId=phoneData.data?.refId
                        // A null refId is passed as an empty string so that the navigation
                        // argument is never null.
                        val action=ActivateNeupassGuestDetailsFragmentDirections.actionActivateNeupassGuestDetailsFragmentToNeuPassOtpVerificationFragment(
                            pasIndex=fragment.args.pasIndex, phoneNumber=mobNo, countyCode=countryCode, refId=refId ?: "",
                            email=email, dob = dob)
                        fragment.findNavController()
                            .navigate(action)

                    } else if (phoneData.data?.userType == "existing")
                    {
                        withContext(Dispatchers.Main){
                            fragment.checkMobileNoExistingUser(phoneData)
                        }
                    }
                    else
                    {
                        withContext(Dispatchers.Main) {
                            fragment.checkMobileNoNewUser(phoneData)
                        }
                    }

                }
            }
            else if (phoneData.status == Status.ERROR){
                // A message that is not JSON, or lacks a "message" key, shows the generic error
                // text instead.
                val errorMessage = try { "" + JSONObject(phoneData.message).get("message") } catch (e: Exception) { "Something went wrong. Please try again" }
                // When the activity is gone, the error is dropped silently and the loader is not
                // hidden.
                fragment.activity?.let {
                    withContext(Dispatchers.Main) {
                        fragment.binding.progressBar.visibility = View.GONE
                        Utils.hideLoader(it)
                        Utils.commonDialogue(
                            fragment.requireActivity(), "Airindia Express",
                            errorMessage
                        )
                    }
                }

            }
        }
    }
}

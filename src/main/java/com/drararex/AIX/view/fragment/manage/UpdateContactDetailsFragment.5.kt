package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UpdateContactDetailsFragment : Fragment() {

    // Validates the primary contact email, then hands over to the emergency and company checks in turn.
    internal fun validateP() {
        if (binding.editTextEmail.text.toString().trim().isNotBlank()) {
            val emailStr = Sha256ConverterUtils.base64encode(binding.editTextEmail.text.toString().trim())
            val emailValidateRequest = EmailValidateRequest(emailStr, "Android")
            val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
            MainScope().launch {
                // Each call creates a new MainScope that nothing cancels, so the response can
                // arrive after the fragment is detached and requireActivity() would then throw.
                val emailValidateResponse = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                // A 401 is tested before status, so an expired session shows only the timeout
                // dialog: the loader is not hidden here and no later check runs.
                if (emailValidateResponse.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (emailValidateResponse.status == Status.SUCCESS) {
                    // A null data block on SUCCESS is treated as valid and the chain goes on; only
                    // an explicit isValid of false stops it.
                    if (emailValidateResponse.data != null && !emailValidateResponse.data.isValid) {
                        Utils.showSnackbar(requireActivity(), "Please enter valid email id in Primary Contact")
                        returnValue()
                        Utils.hideLoader(requireActivity())
                        return@launch
                    } else {
                        // The emergency email is optional: when it is blank, the company email is
                        // never checked and details are saved at once.
                        if (binding.editTextEmailOne.text.toString().trim().isBlank()) {
                            Utils.hideLoader(requireActivity())
                            savePassengerDetails()
                        } else {
                            validateE()
                        }
                    }
                } else if (emailValidateResponse.status == Status.ERROR) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid email id in Primary Contact")
                    returnValue()
                    return@launch
                }
            }
        } else {
            Utils.hideLoader(requireActivity())
            savePassengerDetails()
        }

    }

    /**
     * Second step of the chain, called only from validateP after the primary email passes; it
     * repeats the same 401, SUCCESS and ERROR handling for the emergency email.
     */
    private fun validateE() {
        if (binding.editTextEmailOne.text.toString().trim().isNotBlank()) {
            val emailStr = Sha256ConverterUtils.base64encode(binding.editTextEmailOne.text.toString().trim())
            val emailValidateRequest = EmailValidateRequest(emailStr, "Android")
            val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
            MainScope().launch {
                val emailValidateResponse = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                if (emailValidateResponse.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (emailValidateResponse.status == Status.SUCCESS) {
                    if (emailValidateResponse.data != null && !emailValidateResponse.data.isValid) {
                        Utils.showSnackbar(requireActivity(), "Please enter valid email id in Emergency Contact")
                        returnValue()
                        Utils.hideLoader(requireActivity())
                        return@launch
                    } else {
                        // A blank company email ends the chain here with a save, so validateC runs
                        // only when there is something to check.
                        if (binding.editTextEmailTwo.text.toString().trim().isBlank()) {
                            Utils.hideLoader(requireActivity())
                            savePassengerDetails()
                        } else {
                            validateC()
                        }
                    }
                } else if (emailValidateResponse.status == Status.ERROR) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid email id in Emergency Contact")
                    returnValue()
                    return@launch
                }
            }
        } else {
            Utils.hideLoader(requireActivity())
            savePassengerDetails()
        }

    }

    /**
     * Last step of the chain; every path that passes ends in savePassengerDetails, and each check
     * is done in turn, never in parallel.
     */
    private fun validateC() {
        if (binding.editTextEmailTwo.text.toString().trim().isNotBlank()) {
            // The email is sent in encoded form rather than as plain text, matching the other two
            // checks.
            val emailStr = Sha256ConverterUtils.base64encode(binding.editTextEmailTwo.text.toString().trim())
            val emailValidateRequest = EmailValidateRequest(emailStr, "Android")
            val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
            MainScope().launch {
                val emailValidateResponse = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                if (emailValidateResponse.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (emailValidateResponse.status == Status.SUCCESS) {
                    if (emailValidateResponse.data != null && !emailValidateResponse.data.isValid) {
                        Utils.showSnackbar(requireActivity(), "Please enter valid email id in Company Details")
                        returnValue()
                        Utils.hideLoader(requireActivity())
                        return@launch
                    } else {
                        Utils.hideLoader(requireActivity())
                        savePassengerDetails()
                    }
                } else if (emailValidateResponse.status == Status.ERROR) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid email id in Company Details")
                    returnValue()
                    return@launch
                }
            }
        } else {
            Utils.hideLoader(requireActivity())
            savePassengerDetails()
        }
    }

    private fun emailItinerary() {
        // toString() on a null chain gives the text "null", so a missing PNR result sends that
        // string instead of failing here.
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        val recordLocator =
            checkInViewModel.withPnrData.value?.data?.data?.recordLocator.toString()

        val emailReqWrapper = emailReqWrapper(anonymousToken, recordLocator)
        manageViewModel.emailItinerary(emailReqWrapper)
    }

    private fun setEmergencyOthersData() {
        val guestSpinner1Value = binding.guestSpinner1.text.toString()
        // The match ignores case and surrounding spaces; choosing "Others" clears the emergency
        // fields and resets the relationship in both the spinner and the view model, so the two
        // stay in step.
        if (guestSpinner1Value.trim().equals("Others", true)) {
            binding.editTextEmailOne.text = toEditable("")
            binding.editTextPhoneOne.text = toEditable("")
            binding.editTextName.text = toEditable("")
            binding.editTextSurname.text = toEditable("")
            binding.relationship.setSelection(0)
            bookingViewModel.setRelationship(0)
        }
    }
}

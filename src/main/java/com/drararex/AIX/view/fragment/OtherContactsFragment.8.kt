package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Email validation for the primary, emergency and company contact fields, checked one after
// another; passenger details are saved once the remaining fields are blank or valid.
class OtherContactsFragment : Fragment() {
    /**
     * Starts the chain primary, then emergency (editTextEmailOne), then company
     * (editTextEmailTwo); each step launches the next only after its own server check, so at most
     * one request is in flight at a time.
     */
    fun validateP() {
        // A blank primary email returns here without any request, so neither the later fields are
        // checked nor are the details saved on this path.
        if (binding.editTextEmail.text.toString().trim().isBlank() ) {

        } else {
            // The trimmed address goes through Sha256ConverterUtils.base64encode before sending,
            // together with the fixed platform tag "Android".
            val passengerRequestNew = EmailValidateRequest(Sha256ConverterUtils.base64encode(binding.editTextEmail.text.toString().trim()),"Android")
            val passengerRequestNewWrapper = EmailValidateRequestWrapper(passengerRequestNew)

            MainScope().launch {
                val response: Resource<EmailValidateResponse> =
                    bookingViewModel.emailValidationAsync(passengerRequestNewWrapper).await()
                // A 401 is checked before the status, so an expired session shows only the timeout
                // dialog and never the invalid-email snackbar.
                if (response?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                else {
                    when (response.status) {
                        Status.SUCCESS -> {
                            // isValid is nullable; a null (missing data or field) goes to the else
                            // branch and is treated like true, so the chain continues.
                            when (response?.data?.isValid) {

                                false -> {
                                    Utils.showSnackbar(
                                        requireActivity(),
                                        "Please enter valid email id in Primary Contact"
                                    )
                                    // On an invalid address the chain stops here; no later field
                                    // is validated and nothing is saved.
                                    returnValue()
                                    Utils.hideLoader(requireActivity())
                                }
                                true -> {

                                    // A blank emergency email ends the chain early and saves, so
                                    // the company email is not checked either.
                                    if (binding.editTextEmailOne.text.toString().trim()
                                            .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        saveAllPassengerDetails()

                                    } else {
                                        validateE()
                                    }
                                }
                                else->{
                                    if (binding.editTextEmailOne.text.toString().trim()
                                        .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        saveAllPassengerDetails()

                                    } else {
                                        validateE()
                                    }
                                }
                            }

                        }
                        // A failed request is reported as an invalid email, the same as isValid ==
                        // false, but the loader is not hidden on this branch.
                        Status.ERROR -> {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please enter valid email id in Primary Contact"
                            )
                            returnValue()
                        }
                        Status.LOADING -> {

                        }
                        else -> {}
                    }
                }
            }

        }
    }

    /**
     * Runs only after the primary email was accepted; the blank check below repeats the caller's
     * test, so it does not fire on that call path.
     */
    private fun validateE() {
        if (binding.editTextEmailOne.text.toString().trim().isBlank()) {

        } else {
            // Same encoding and platform tag as the primary check, applied to the emergency field.
            val passengerRequestNew = EmailValidateRequest(Sha256ConverterUtils.base64encode(binding.editTextEmailOne.text.toString().trim()),"Android")
            val passengerRequestNewWrapper = EmailValidateRequestWrapper(passengerRequestNew)

            MainScope().launch {
                val response: Resource<EmailValidateResponse> =
                    bookingViewModel.emailValidationAsync(passengerRequestNewWrapper).await()
                if (response?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                else{
                    when (response.status) {
                        Status.SUCCESS -> {
                            // As in validateP, a null isValid continues the chain the same way as
                            // true.
                            when (response?.data?.isValid) {
                                false -> {
                                    Utils.showSnackbar(
                                        requireActivity(),
                                        "Please enter valid email id in Emergency Contact"
                                    )
                                    returnValue()
                                    Utils.hideLoader(requireActivity())
                                }
                                true -> {

                                    // A blank company email means the emergency one was the last
                                    // to check, so the details are saved straight away.
                                    if (binding.editTextEmailTwo.text.toString().trim()
                                            .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        saveAllPassengerDetails()
                                    } else {
                                        validateC()
                                    }
                                }
                                else->{
                                    if (binding.editTextEmailTwo.text.toString().trim()
                                            .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        saveAllPassengerDetails()
                                    } else {
                                        validateC()
                                    }
                                }
                            }
                        }
                        // A request error stops the chain here without saving and without hiding
                        // the loader.
                        Status.ERROR -> {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please enter valid email id in Emergency Contact"
                            )
                            returnValue()
                        }
                        Status.LOADING -> {

                        }
                        else -> {}
                    }
                }

            }

        }
    }

    /**
     * Last step of the chain; it is reached only when the primary and emergency emails are both
     * accepted and the company field is not blank.
     */
    private fun validateC() {
        if (binding.editTextEmailTwo.text.toString().trim().isBlank()) {

        } else {
            val passengerRequestNew = EmailValidateRequest(Sha256ConverterUtils.base64encode(binding.editTextEmailTwo.text.toString().trim()),"Android")
            val passengerRequestNewWrapper = EmailValidateRequestWrapper(passengerRequestNew)

            MainScope().launch {
                val response: Resource<EmailValidateResponse> =
                    bookingViewModel.emailValidationAsync(passengerRequestNewWrapper).await()
                if (response?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                else{
                    when (response.status) {
                        Status.SUCCESS -> {
                            // Both true and null save the details, so only an explicit false
                            // blocks the save.
                            when (response?.data?.isValid) {

                                false -> {
                                    Utils.showSnackbar(
                                        requireActivity(),
                                        "Please enter valid email id in Company Details"
                                    )
                                    returnValue()
                                    Utils.hideLoader(requireActivity())
                                }
                                true->{
                                    // The loader is hidden before saveAllPassengerDetails starts,
                                    // the same order used at the other save points.
                                    Utils.hideLoader(requireActivity())
                                    saveAllPassengerDetails()
                                }

                                else->{
                                    Utils.hideLoader(requireActivity())
                                    saveAllPassengerDetails()
                                }
                            }
                        }
                        // As in the earlier steps, an error response is shown as an invalid
                        // company email and the details are not saved.
                        Status.ERROR -> {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please enter valid email id in Company Details"
                            )
                            returnValue()
                        }
                        Status.LOADING -> {

                        }
                        else -> {}
                    }
                }

            }

        }
    }

}

package com.drararex.AIX.view.fragment.manage

import android.view.View
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class EmailValidationClickListener(private val fragment: UpdateContactDetailsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.validateMandatoryDetails()) {
            fragment.setDataToViewModel()
            var count = 0
            fragment.checkInViewModel.detailedPassengers.value?.forEach {
                // A passenger without an email counts as validated straight away; validateP runs
                // once every passenger has been counted.
                if (it.email.isNullOrEmpty()) {
                    count += 1
                    if (count == fragment.checkInViewModel.detailedPassengers.value?.size) {
                        fragment.validateP()
                    }
                } else {

                    Utils.showLoader(fragment.requireActivity())
                    // The trimmed email is base64 encoded before it is sent, and the same request
                    // is built for each passenger.
                    val res = Sha256ConverterUtils.base64encode(it.email.toString().trim())
                    val emailValidateRequest = EmailValidateRequest(res, "Android")
                    val emailValidateRequestWrapper =
                        EmailValidateRequestWrapper(emailValidateRequest)
                    // Each passenger with an email gets its own coroutine, so responses can arrive
                    // in any order and count is shared across them. They run in the view's
                    // lifecycle scope, so they end with the view.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val emailValidateResource =
                            fragment.bookingViewModel.emailValidationAsync(
                                emailValidateRequestWrapper
                            )
                        val emailValidateResponse = emailValidateResource.await()
                        // A 401 is checked before status, so a session timeout wins over any
                        // success or error result.
                        if (emailValidateResponse.code == 401) {
                            Utils.hideLoader(fragment.requireActivity())
                            Utils.sessionTimeOutDialog(fragment.requireActivity())
                        } else if (emailValidateResponse?.status == Status.SUCCESS) {
                            if (emailValidateResponse.data != null && !emailValidateResponse.data.isValid) {
                                Utils.showSnackbar(
                                    fragment.requireActivity(),
                                    "Please enter valid email id of " + it.firstName + " " + it.lastName + " Guest"
                                )
                                Utils.hideLoader(fragment.requireActivity())
                                fragment.returnValue()
                            } else {
                                // Continue once the validated count matches the passenger count
                                count += 1
                                // Proceeds only when every passenger passed; passengers with no
                                // email are counted when they are reached.
                                if (count == fragment.checkInViewModel.detailedPassengers.value?.size) {
                                    fragment.validateP()
                                }
                            }
                        } else if (emailValidateResponse.status == Status.ERROR) {
                            Utils.hideLoader(fragment.requireActivity())
                            Utils.showSnackbar(
                                fragment.requireActivity(),
                                "Please enter valid email id of " + it.firstName + " " + it.lastName + " Guest"
                            )
                            fragment.returnValue()
                        }
                    }
                }
            }
        }
    }
}

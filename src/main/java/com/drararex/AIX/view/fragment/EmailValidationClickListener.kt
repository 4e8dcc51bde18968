/*
 * Handles the validate-and-submit button by hiding the keyboard, saving the typed email on the
 * check-in view model and running the fragment's input validation. If validation passes, it sends
 * one email-validation request per checked-in passenger, each in its own coroutine tied to the
 * view lifecycle. The coroutines share a counter, and the passenger details are posted only once
 * every request has come back valid. A 401 response opens the session-timeout dialog, while an
 * invalid result or an error response shows a snackbar and ends that coroutine.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class EmailValidationClickListener(private val fragment: HealthContactDeclarationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before validation runs, so the flag stays true even when validation fails and
        // nothing is sent.
        fragment.btnClickFlag = true
        Utils.hideSoftKeyboard(fragment.requireActivity())
        fragment.getCheckInViewModel().setConsolidatedEmail(
            fragment.binding.txtEmail.text.toString())
        // When validation returns false the click does nothing more; with an empty passenger list
        // the loop never runs and nothing is posted.
        if (fragment.validateInputsAndPostData()) {
            // Shared by all coroutines launched below; lifecycleScope runs them on the main
            // thread, so the increments do not race.
            var count = 0
            val size = fragment.checkInService.checkedInPassengerList.size
            for (passengerDetails in fragment.checkInService.checkedInPassengerList) {
                val sh256PronouncedEmail = Sha256ConverterUtils.base64encode(
                    passengerDetails.checkInPassengerDetails?.email?.trim() ?: ""
                )
                val deviceOS = "Android"
                val emailValidateRequest = EmailValidateRequest(
                    sh256PronouncedEmail,
                    deviceOS
                )
                val emailsValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
                // Responses can arrive in any order, and a coroutine is cancelled if the view is
                // destroyed before its response returns.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val response = fragment.getBookingViewModel().emailValidationAsync(
                        emailsValidateRequestWrapper
                    ).await()
                    when {
                        // Checked before status, so a 401 always takes the session-timeout path
                        // whatever its status.
                        response.code == 401 -> {
                            Utils.sessionTimeOutDialog(fragment.requireActivity())
                            return@launch
                        }
                        response.status == Status.SUCCESS -> {
                            val responseData = response.data
                            // Only an explicit false rejects; missing data or a null isValid is
                            // counted as a success.
                            if (responseData?.isValid == false) {
                                Utils.showSnackbar(
                                    fragment.requireActivity(),
                                    "Email ID could not be validated. Please try again."
                                )
                                return@launch
                            }
                            // Submit only after every passenger's email has been validated
                            count += 1
                            // Example: with 3 passengers the third success posts the details, and
                            // if one fails count stays at 2 and nothing is posted.
                            if (count == size) {
                                // The coroutine ends with the view, so the activity is still attached here.
                                fragment.activity?.let { Utils.showLoader(it) }
                                fragment.checkInService.postCheckedInPassengerDetails(
                                    fragment.requireActivity()
                                )
                            }
                        }
                        // A status that is neither SUCCESS nor ERROR does nothing and leaves count
                        // unchanged.
                        response.status == Status.ERROR -> {
                            Utils.hideLoader(fragment.requireActivity())
                            Utils.showSnackbar(
                                fragment.requireActivity(),
                                "Email ID could not be validated. Please try again."
                            )
                            return@launch
                        }
                    }
                }
            }
        }
    }
}

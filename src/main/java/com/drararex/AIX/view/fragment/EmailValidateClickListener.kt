/*
 * Click handler that validates the guest details and then checks the email through the booking
 * view model before checkEmailId runs. A click shows the progress bar, runs
 * validateMandatoryDetails, encodes the trimmed email and wraps it with the platform "Android" in
 * a request. The response is awaited in MainScope and handled in this order: code 401, then
 * LOADING, SUCCESS and ERROR status. Each outcome goes to a session-timeout dialog, onLoading,
 * onInvalidEmail, checkEmailId or onError.
 */
package com.drararex.AIX.view.fragment

import android.view.View

import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All views and view models are reached through the fragment passed in, so the fragment's binding
 * must exist when a click arrives.
 */
internal class EmailValidateClickListener(private val activateNeupassGuestDetailsFragment: ActivateNeupassGuestDetailsFragment ): View.OnClickListener{
    override fun onClick(view: View) {
        activateNeupassGuestDetailsFragment.binding.progressBar.visibility = View.VISIBLE
        // No request is sent unless the mandatory details pass. The progress bar is shown before
        // this check and hidden again when it fails.
        if (!activateNeupassGuestDetailsFragment.validateMandatoryDetails()) {
            activateNeupassGuestDetailsFragment.binding.progressBar.visibility = View.GONE
            return
        }

        // check valid email API
        val email = activateNeupassGuestDetailsFragment.binding.editTextEmailAddress.text.toString()
        // The email is trimmed before encoding, unlike checkEmailId, which encodes the text as
        // typed.
        val hashedEmail: String = Sha256ConverterUtils.base64encode(email.trim())
        val bodyData =
            EmailValidateRequest(hashedEmail, "Android")
        val emailValidateRequestWrapper = EmailValidateRequestWrapper(bodyData)

        // MainScope runs on the main dispatcher, so the withContext(Dispatchers.Main) blocks below
        // stay on the main thread.
        MainScope().launch {
            val emailValidationResponse: Resource<EmailValidateResponse>
            emailValidationResponse = activateNeupassGuestDetailsFragment.bookingViewModel.emailValidationAsync(
                emailValidateRequestWrapper
            ).await()
            // 401: session expired
            if (emailValidationResponse.code == 401) {
                activateNeupassGuestDetailsFragment.activity?.let {
                    Utils.sessionTimeOutDialog(
                        it
                    )
                }
            } else if (emailValidationResponse?.status == Status.LOADING) {
                // The 401 check runs first, so a 401 response goes to the session dialog whatever
                // its status.
                withContext(Dispatchers.Main) {
                    onLoading(emailValidationResponse)
                }
            } else  if (emailValidationResponse.status == Status.SUCCESS) {
                // Only a non-null body with isValid false counts as invalid.
                val emailValidateRequestResponseWrapper = emailValidationResponse.data
                if (emailValidateRequestResponseWrapper != null &&
                    !(emailValidateRequestResponseWrapper.isValid)
                ) {
                    activateNeupassGuestDetailsFragment.activity?.let {
                        withContext(Dispatchers.Main) {
                            onInvalidEmail(
                                it,
                                emailValidationResponse
                            )
                        }
                    }
                } else {
                    // A SUCCESS with null data also falls through to checkEmailId.
                    activateNeupassGuestDetailsFragment.checkEmailId()
                }
            } else if (emailValidationResponse.status == Status.ERROR) {
                // Each dialog branch runs only while the fragment is attached to an activity;
                // otherwise the result is dropped.
                activateNeupassGuestDetailsFragment.activity?.let {
                    withContext(Dispatchers.Main) {
                        onError(
                            it,
                            emailValidationResponse
                        )
                    }
                }
            }
        }
    }
}

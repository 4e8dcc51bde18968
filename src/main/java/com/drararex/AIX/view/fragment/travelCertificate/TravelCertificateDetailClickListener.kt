/*
 * Handles the ripple-completed submit click on TravelCertificateDetailFragment by reading the
 * fragment's binding and view models directly. Non-empty text in editTextPNR is checked locally
 * with Utils.validateEmail and then sent to bookingViewModel.emailValidationAsync in a coroutine
 * on the fragment's view lifecycle scope. Empty text skips validation entirely. Either path then
 * needs a certificate type selected in radioGroup and one of cbSelectDetails or cbReturn checked
 * before it calls fragment.createRequest with the first journey's arrival. A snackbar is shown for
 * each missing piece.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.RippleView
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.net.HttpURLConnection
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 *[TravelCertificateDetailClickListener] handles the click on the travel certificate
 * submit button.
 *
 */
internal class TravelCertificateDetailClickListener(private val fragment: TravelCertificateDetailFragment) :
    RippleView.OnRippleCompleteListener {
    /**
     * Runs once the ripple animation finishes; the view argument is not used.
     */
    override fun onComplete(view: RippleView?) {
        // The email is optional: trimmed non-empty text goes through validation, and anything else
        // goes straight to the selection checks in the outer else branch.
        if (fragment.binding.editTextPNR.text.toString().trim().isNotEmpty()) {
            // A locally malformed address stops here with a snackbar and makes no network call.
            if (!Utils.validateEmail(
                    fragment.binding.editTextPNR.text
                ) && fragment.binding.editTextPNR.text.toString().trim().isNotBlank()
            ) Utils.showSnackbar(
                fragment.requireActivity(),
                "Please enter valid email id"
            )
            else if (Utils.validateEmail(fragment.binding.editTextPNR.text) && fragment.binding.editTextPNR.text.toString()
                    .trim().isNotBlank()
            ) {
                // The trimmed address is passed through Sha256ConverterUtils.base64encode before
                // it is sent, together with the platform tag "Android".
                val emailValidateRequest = EmailValidateRequest(
                    Sha256ConverterUtils.base64encode(
                        fragment.binding.editTextPNR.text.toString().trim()
                    ), "Android"
                )
                val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
                // The coroutine runs on the main dispatcher, so the snackbar and fragment calls
                // after the await run on the UI thread; the scope is tied to the fragment's view
                // lifecycle, so it is cancelled when the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // await suspends the coroutine until the view model's deferred result arrives,
                    // which leaves the main thread free meanwhile.
                    val response =
                        fragment.bookingViewModel.emailValidationAsync(emailValidateRequestWrapper)
                            .await()
                    // The HTTP code is checked before the status, so a 401 always opens the
                    // session timeout dialog whatever the status says.
                    if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Utils.sessionTimeOutDialog(fragment.requireActivity())
                    } else {
                        when (response.status) {
                            Status.SUCCESS -> {
                                //check if the email is validated or not
                                val responseData = response.data
                                // Missing response data is treated as valid, so only an explicit
                                // isValid of false blocks the request.
                                if (responseData == null || responseData.isValid) {
                                    // checkedRadioButtonId is -1 when no button in the group is
                                    // selected, so a certificate type must be chosen before a
                                    // flight is considered.
                                    if (fragment.binding.radioGroup != null && fragment.binding.radioGroup.checkedRadioButtonId != -1) {
                                        // Both checkboxes lead to the same call with the first
                                        // journey's arrival. If any link in the safe-call chain is
                                        // null, toString yields the text "null", and that is what
                                        // createRequest receives.
                                        if (fragment.binding.cbSelectDetails.isChecked) fragment.createRequest(
                                            fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                                0
                                            )?.designator?.arrival.toString()
                                        )
                                        else if (fragment.binding.cbReturn.isChecked) fragment.createRequest(
                                            fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                                0
                                            )?.designator?.arrival.toString()
                                        )
                                        else
                                            Utils.showSnackbar(
                                                fragment.requireActivity(),
                                                fragment.requireActivity()
                                                    .getString(R.string.select_flight)
                                            )

                                    } else Utils.showSnackbar(
                                        fragment.requireActivity(),
                                        fragment.requireActivity()
                                            .getString(R.string.select_cerificate_type)
                                    )
                                } else {
                                    Utils.showSnackbar(
                                        fragment.requireActivity(),
                                        "Email ID could not be validated. Please try again."
                                    )
                                }
                            }

                            // A failed call shows the same message as an invalid email; any other
                            // status falls to the empty else branch and does nothing.
                            Status.ERROR -> {
                                Utils.showSnackbar(
                                    fragment.requireActivity(),
                                    "Email ID could not be validated. Please try again."
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        } else {
            // With no email entered, the same selection checks run synchronously without
            // contacting the server.
            if (fragment.binding.radioGroup != null && fragment.binding.radioGroup.checkedRadioButtonId != -1) {
                if (fragment.binding.cbSelectDetails.isChecked) fragment.createRequest(
                    fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.designator?.arrival.toString()
                )
                else if (fragment.binding.cbReturn.isChecked) fragment.createRequest(
                    fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.designator?.arrival.toString()
                )
                else
                    Utils.showSnackbar(
                        fragment.requireActivity(),
                        fragment.requireActivity().getString(R.string.select_flight)
                    )

            } else Utils.showSnackbar(
                fragment.requireActivity(),
                fragment.requireActivity().getString(R.string.select_cerificate_type)
            )
        }

    }
}

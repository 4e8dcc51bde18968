/*
 * Validates the sign-up form and then asks the booking view model to validate the email address on
 * a main-thread coroutine. The address is trimmed and Base64-encoded before it is sent. A 401
 * response shows the session-timeout dialog. A successful, valid response moves the fragment on to
 * the email-ID check with a loader showing. An explicit invalid flag shows a snackbar, and an
 * error response shows an inline message under the email field.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.view.View
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class EmailValidateClickListener(private val fragment: PersonalInfoFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.noErrorView()

        // The check result is stored on the fragment, not only used to gate the request.
        fragment.isAllFieldsChecked = fragment.checkAllFields()

        if (fragment.isAllFieldsChecked) {
            val email: String? = fragment.binding.editTextEmailAddress.text.toString()
            // toString never returns null, so the !! here cannot throw.
            val emails = Sha256ConverterUtils.base64encode(email!!.trim())
            val sendrequest = EmailValidateRequest(emails, "Android")

            val emailValidateRequestWrapper = EmailValidateRequestWrapper(sendrequest)

            // MainScope is not tied to the fragment's lifecycle, so the fragment may be gone by
            // the time the await returns.
            MainScope().launch {

                val resource = AnalyticsUtils.bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()

                // The result is dropped once the fragment or its view is gone.
                if (!fragment.isAdded || fragment.view == null) return@launch

                    // The 401 code is checked before the status, so an expired session always gets
                    // the timeout dialog.
                    if (resource.code == 401) {
                        Utils.sessionTimeOutDialog(fragment.requireActivity())
                    }
                    else {

                        if (resource.status == Status.SUCCESS) {
                            // Only an explicit false rejects the address. Null data with a SUCCESS
                            // status carries on as valid.
                            if (resource.data?.isValid == false) {
                                fragment.activity?.let { Utils.showSnackbar(it, "Email ID could not be validated. Please try again.") }
                                return@launch
                            }

                            // The views are reset and the error hidden before the loader is shown
                            // and the email ID is checked.
                            fragment.setupViews()
                            fragment.binding.txtEmailError.visibility = View.GONE
                            if (fragment.activity != null && fragment.isAdded) {
                                Utils.showLoader(fragment.requireActivity())
                            }
                            fragment.checkEmailId()
                        }
                        else if (resource.status == Status.ERROR) {
                            // On ERROR the message appears inline and the field gets the
                            // highlighted background, unlike the snackbar used for an invalid
                            // address.
                            fragment.binding.apply {

                                txtEmailError.visibility = View.VISIBLE
                                txtEmailError.text = "Email ID could not be validated. Please try again."
                                editTextEmailAddress.setBackgroundResource(R.drawable.flight_item_selected)
                            }
                        }
                    }

            }
        }
    }
}

/*
 * Clears old errors, records a navigation indicator and checks the guest form. Only if every field
 * passes does it encode the trimmed e-mail with Sha256ConverterUtils.base64encode and send it,
 * tagged "Android", to the booking view model's emailValidationAsync. The awaited result either
 * opens a session-timeout dialog, shows a snackbar, clears the field errors and calls the
 * fragment's updateProfile, or marks the e-mail field as failed.
 */
package com.drararex.AIX.view.fragment.account

import android.view.View
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Checks the guest form and, when it is complete, validates the e-mail before saving the profile.
 */
internal class EmailValidateClickListener(private val fragment: AddGuestDetailsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.noErrorView()
        // Set before the form check, so it is recorded even when the form is incomplete.
        fragment.loginSignupViewModel.setNavIndicator("GuestDataSaved")
        // Kept on the fragment so other fragment code can read the latest outcome.
        fragment.isAllFieldsChecked = fragment.checkAllFields()
        if (fragment.isAllFieldsChecked) {
            val encodedEmail = Sha256ConverterUtils.base64encode(
                fragment.binding.editTxtEmail.text.toString().trim()
            )
            val emailValidateRequestWrapper =
                EmailValidateRequestWrapper(EmailValidateRequest(encodedEmail, "Android"))
            // Tied to the view lifecycle so the coroutine is cancelled when the view is destroyed
            // and binding is not touched afterwards.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val resource = fragment.bookingViewModel
                    .emailValidationAsync(emailValidateRequestWrapper).await()
                // Checked first, so a 401 shows the timeout dialog whatever the status is.
                if (resource.code == 401) {
                    Utils.sessionTimeOutDialog(fragment.requireActivity())
                } else if (resource.status == Status.SUCCESS) {
                    val data = resource.data
                    // Null data counts as valid and goes on to updateProfile; only an explicit
                    // false stops here.
                    if (data != null && !data.isValid) {
                        Utils.showSnackbar(
                            fragment.requireActivity(),
                            "Email ID could not be validated. Please try again."
                        )
                        return@launch
                    }
                    fragment.binding.txtTitleError.visibility = View.GONE
                    fragment.binding.txtGenderError.visibility = View.GONE
                    fragment.binding.txtFirstNameError.visibility = View.GONE
                    fragment.binding.txtLastNameError.visibility = View.GONE
                    fragment.binding.txtMobileError.visibility = View.GONE
                    fragment.binding.txtEmailError.visibility = View.GONE
                    fragment.updateProfile()
                } else if (resource.status == Status.ERROR) {
                    fragment.binding.txtEmailError.visibility = View.VISIBLE
                    fragment.binding.editTxtEmail.setBackgroundResource(R.drawable.flight_item_selected)
                }
            }
        }
    }
}

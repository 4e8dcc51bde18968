/*
 * Runs the save click on the emergency contact screen. It checks the form, then sends the entered
 * e-mail for validation through the booking view model. Only on an accepted reply does it clear
 * the error labels and call the fragment's profile update. The coroutine runs on the main
 * dispatcher, so awaiting does not block the UI and the later view updates stay on the main
 * thread.
 */
package com.drararex.AIX.view.fragment.account

import android.view.View
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Click event for saving the emergency contact: validates the e-mail, then updates the profile
 *
 */
internal class  EmergencyContactFragmentEmailClickListener(private val fragment:EmergencyContactFragment) : View.OnClickListener {

	override fun onClick(v: View?) {
		// The result is also written back to the fragment, and when it is false nothing is sent.
		fragment.isAllFieldsChecked = fragment.checkAllFields()
		if (fragment.isAllFieldsChecked) {
			val emailVal = fragment.binding.editTxtEmailID.text.toString()
			val encryptedemailVal = Sha256ConverterUtils.base64encode(emailVal.trim())
			val emailRequest = EmailValidateRequest(
				encryptedemailVal, "Android")
			val emailReq = EmailValidateRequestWrapper(emailRequest)

			// A new MainScope is created per click and never cancelled, so the request keeps
			// running after the screen is left; a reply that comes once the view is gone is dropped.
			MainScope().launch {
				val addPassengerDetailsResponse = fragment.bookingViewModel.emailValidationAsync(emailReq)
				val addPassengerDetailsResource: Resource<EmailValidateResponse> = addPassengerDetailsResponse.await()
				if (fragment.view == null) return@launch

				// A 401 is checked before the status, so an expired session shows the timeout
				// dialog whatever the status is.
				if (addPassengerDetailsResource.code == 401) {
					Utils.sessionTimeOutDialog(fragment.requireActivity())
				}
				else if (addPassengerDetailsResource.status == Status.SUCCESS) {
					// Only an explicit false stops here; missing data or a null isValid falls
					// through to the update.
					addPassengerDetailsResource.data?.isValid?.let {
						if (!it) {
							Utils.showSnackbar(fragment.requireActivity(), "Email ID could not be validated. Please try again.")
							return@launch
						}
					}
					fragment.binding.txtRelationshipError.visibility = View.GONE
					fragment.binding.txtFirstNameError.visibility = View.GONE
					fragment.binding.txtLastNameError.visibility = View.GONE
					fragment.binding.txtMobileNoError.visibility = View.GONE
					fragment.updateProfile()
				}
				else if (addPassengerDetailsResource.status == Status.ERROR) {
					Utils.showSnackbar(
						fragment.requireActivity(), "Email ID could not be validated. Please try again.")
					return@launch
				}
			}
		}
	}
}

/*
 * Runs the guest-details save after the email-validation call returns. A 401 opens the session
 * timeout dialog, and a non-success status or an invalid email shows a snackbar. Otherwise it
 * checks that no other passenger has the same name, then builds a ValidateProfileRequest from the
 * form fields and passes it to saveGuestDetailsValidation. Every path that stops before that call
 * re-enables the button.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

internal class SaveGuestDetailsSuspend(
    private val fragment: GuestDetailsFormFragment,
    private val wrapper: EmailValidateRequestWrapper
) {
    suspend operator fun invoke() {
        val emailValidateRequestResponse =
            fragment.bookingViewModel.emailValidationAsync(wrapper).await()

        // The 401 code is checked before the status, so an expired session gets the timeout dialog
        // instead of the generic validation message.
        if(emailValidateRequestResponse.code == 401){
            fragment.binding.button.isEnabled = true
            Utils.sessionTimeOutDialog(fragment.requireActivity())
        }else{
            if(emailValidateRequestResponse.status != Status.SUCCESS){
                fragment.binding.button.isEnabled = true
                Utils.showSnackbar(
                    fragment.requireActivity(),
                    "Email ID could not be validated. Please try again."
                )
                return
            }
            else if (emailValidateRequestResponse.data != null && !emailValidateRequestResponse.data.isValid){
                Utils.showSnackbar(fragment.requireActivity(),"Email ID could not be validated. Please try again.")
                fragment.binding.button.isEnabled = true
                return
            }else {

                val list = fragment.passengerList
                //For checking duplication
                if(list != null && list.size!=0){
                    // pasIndex must be a valid index into a non-empty list here, or this lookup
                    // throws.
                    val passengerKey = list[fragment.args.pasIndex].passengerKey
                    val detail1 =
                        list.firstOrNull { it.firstName == fragment.binding.editTextFirstName.text.toString().trim().capitalize() && it.lastName == fragment.binding.editTextLastName.text.toString().trim().capitalize() && it.passengerKey != passengerKey}
                    // detail1 is one other passenger with both the same first and last name, so
                    // only a full-name match triggers this.
                    if(detail1 != null){
                        Utils.showSnackbar(fragment.requireActivity(),"Two Guests cannot have same name")
                        fragment.binding.button.isEnabled = true
                        fragment.binding.button.isClickable = true
                        return
                    }
                }
                // The date of birth is parsed back from the field's text rather than taken from
                // fragment.dateOfBirth.
                val calDob = Utils.getCalDob(
                    Utils.formatViewableDateDFromString(
                        fragment.binding.editTextDateOfBirth.text.toString()
                    )
                )
                val dobStr = Utils.formatRequestDateWithUTC(calDob)
                // For example, "+91 " becomes "91".
                val countryCode = fragment.binding.txtCountryCode.text.toString().replace("+", "").trim()
                val address = PassengerAddress(countryCode, fragment.binding.editTextEmailAddress.text.toString(), fragment.binding.editTextMobileNumber.text.toString())
                // Names go into the request trimmed but not capitalized, unlike in the duplicate
                // check above.
                val fName = fragment.binding.editTextFirstName.text.toString().trim()
                val mName = fragment.binding.editTextMiddleName.text.toString().trim()
                val lName = fragment.binding.editTextLastName.text.toString().trim()
                // The title is the text of the selected spinner item.
                val title = fragment.binding.title.selectedItem.toString()
                val profileName = ProfileName(fName,mName,lName,title)
                val info = Info(dobStr)
                val details = PassengerBase(info,profileName)
                val request = ValidateProfileRequest(address,details)
                // Set first so the fragment knows a profile validation is in flight.
                fragment.validateProfile = true
                fragment.saveGuestDetailsValidation(request)

            }
        }


    }
}

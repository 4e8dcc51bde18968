package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

class UpdateGuestDetailsFragment : Fragment() {

    private lateinit var passenger: PassengerDetails

    private var dateOfBirth: Calendar? = null

    /**
     * Checks run in order and stop at the first failure, so only one snackbar is shown per
     * attempt. If the title spinner is left at position 0 while the salutation spinner is hidden,
     * the name, email and mobile checks are skipped and validation goes straight to the age check.
     */
    private fun validateMandatoryDetails(): Boolean {
        if (binding?.title?.selectedItemPosition == 0) {
            if (binding?.spinnerSalutation?.visibility == View.VISIBLE) {
                Utils.showSnackbar(requireActivity(), "Please select title ")
                return false
            }
        } else {
            if (binding?.editTextFirstName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter first name")
                return false

            } else if (binding?.editTextLastName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter last name")
                return false
            } else if (binding?.editTextDateOfBirth?.text.toString()
                    .trim().length <= 7
            ) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (dateOfBirth == null) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (!isEmailValid(binding?.editTextEmailAddress?.text!!) && !binding?.editTextEmailAddress?.text!!.isBlank()) {
                Utils.showSnackbar(requireActivity(), "Please enter valid email id")
                return false
            } else if (binding?.editTextMobileNumber?.text!!.isNotBlank() &&
                (binding?.editTextMobileNumber?.text.toString().trim().length < getCmsRepository().getAemCountryCode()?.countries?.firstOrNull { it.countryCode == binding?.txtCountryCode?.text.toString()}?.maxLength?.toInt()!!)) {

                // Only adults and children get the mobile-length error. Other types return true
                // below without reaching the age or passport checks.
                if (passenger.passengerType  == PassengerType.ADULT || passenger.passengerType  == PassengerType.CHILD){

                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter ${getCmsRepository().getAemCountryCode()?.countries?.firstOrNull { it.countryCode == binding?.txtCountryCode?.text.toString()}?.maxLength?.toInt()!!} digit mobile number"
                )
                return false
            }
                // Other passenger types skip the DOB and passport checks
                return true
            }
        }
        // Age is judged against the onward departure date. An empty string is passed when there is
        // no onward journey.
        val getDOB = Utils.getCalDob(
            getCheckInViewModel().onwardJourney?.designator?.departure ?: ""
        )

        // This local shadows the dateOfBirth field and is rebuilt from the edit text.
        val dateOfBirth = Utils.formatOutputDate(binding?.editTextDateOfBirth?.text.toString())
        if (!Utils.validateDob(
                requireActivity(),
                passenger.passengerType,
                getDOB, dateOfBirth!!
            )
        ) {
            return false
        }

        // Passport number and expiry are required only while the switch is on. Expiry is checked
        // for presence, not for date validity.
        if (binding?.switchPassportDetails?.isChecked!!) {
            if (binding?.editTextPassportNumber?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if (binding?.etExpiryDate?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        return true
    }

    /**
     * Infant variant of validateMandatoryDetails. It gates on gender rather than title, has no
     * email or mobile checks, and requires a "travelling with" guest instead.
     */
    private fun validateMandatoryDetailsInfant(): Boolean {
        if (binding?.gender?.selectedItemPosition == 0) {
            if (binding?.spinnerGender?.visibility == View.VISIBLE) {
                Utils.showSnackbar(requireActivity(), "Please select gender")
                return false
            }
        } else {
            if (binding?.editTextFirstName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter first name")
                return false
            } else if (binding?.editTextLastName?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter last name")
                return false
            } else if ((binding?.editTextDateOfBirth?.text.toString().trim().length <= 7 || binding?.editTextDateOfBirth?.text.isNullOrEmpty())) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (dateOfBirth == null) {
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            } else if (binding?.guestSpinner?.text.toString().trim().isEmpty() || binding?.guestSpinner?.text.isNullOrEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select travelling with")
                return false
            }
        }
        val getDOB = Utils.getCalDob(
            getCheckInViewModel().onwardJourney?.designator?.departure ?: ""
        )
        val dateOfBirth = Utils.formatOutputDate(binding?.editTextDateOfBirth?.text.toString())
        if (!Utils.validateDob(
                requireActivity(),
                passenger.passengerType,
                getDOB, dateOfBirth!!
            )
        ) {
            return false
        }
        if (binding?.switchPassportDetails?.isChecked!!) {
            if (binding?.editTextPassportNumber?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if (binding?.etExpiryDate?.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        return true
    }

}

/*
 * Checks the guest details form in a fixed order, shows a snackbar for the first check that fails
 * and returns false, or returns true when every check passes. The checks read the view binding,
 * the `dateOfBirth` state set elsewhere in the fragment, and `countryItemList` for the mobile
 * number length. They also read the passenger type at `args.pasIndex` in `bookingViewModel` and
 * the onward departure date for the age check. `countryItemList` must be assigned before
 * validation runs.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

class GuestDetailsFormFragment : Fragment() {

    /**
     * Searched by the text in `txtCountryCode` to find the required mobile number length. Because
     * it is lateinit, reading it before assignment throws.
     */
    private lateinit var countryItemList: List<Countryx>

    /**
     * Null means no date has been picked. Validation rejects null even when the date text is long
     * enough.
     */
    internal var dateOfBirth: Calendar? = null

    private fun validateMandatoryAddToFavDetails(): Boolean {
        // The generic message appears only when every mandatory field is empty or unselected at
        // once. If any one of them is filled, the checks fall through to the per-field messages
        // below.
        if (binding.title.selectedItemPosition == 0 && binding.editTextFirstName.text.toString().trim().isEmpty() && binding.editTextLastName.text.toString().trim()
                .isEmpty() && binding.editTextMobileNumber.text.toString().trim()
                .isEmpty() && binding.editTextDateOfBirth.text.toString()
                .trim().length <= 7 && dateOfBirth == null
        ) {
            Utils.showSnackbar(requireActivity(), "Please filled all required details")
            return false
        }
        // Position 0 of `title` counts as "no title" only while `spinnerSalutation` is visible.
        if (binding.title.selectedItemPosition == 0 && binding.spinnerSalutation.visibility == View.VISIBLE) {
            Utils.showSnackbar(requireActivity(), "Please select title ")
            return false
        } else if (binding.editTextFirstName.text.toString().trim().isEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter first name")
            return false
        } else if (binding.editTextLastName.text.toString().trim().isEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter last name")
            return false
        } else if (binding.editTextMobileNumber.text.toString().trim().isEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter mobile number")
            return false
        } else if (binding.editTextDateOfBirth.text.toString()
                .trim().length <= 7
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
            return false
        } else if (dateOfBirth == null) {
            Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
            return false
        } else if (!isEmailValid(binding.editTextEmailAddress.text) && binding.editTextEmailAddress.text.isNotBlank()
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter valid email id")
            return false
        } else if (binding.editTextMobileNumber.text.isNotBlank()) {
            val length = binding.editTextMobileNumber.text.toString().trim().length
            val maxLength = countryItemList.firstOrNull { binding.txtCountryCode.text.toString() == it.countryCode }?.maxLength
            if (length < maxLength!!.toInt() && ((bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.ADULT || (bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.CHILD || (bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.SENIORCITIZEN || (bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.STUDENT || (bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.DOCTORNURSES)
            ) {
                Utils.showSnackbar(requireActivity(), "Please enter ${countryItemList.firstOrNull { binding.txtCountryCode.text.toString() == it.countryCode }?.maxLength!!.toInt()} digit mobile number")
                return false
            }
        }
        val today = Calendar.getInstance()
        // Departure date of the onward journey, used as the reference date for the age check
        val calDob = if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            // The reference date comes from the onward flight selected in `searchFlightViewModel`
            // when there is one. Otherwise it comes from the onward journey in `addOnsViewModel`.
            // An empty string is passed when the departure is missing.
            Utils.getCalDob(
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            )
        } else {
            Utils.getCalDob(
                addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
            )
        }

        // Age rules depend on passenger type and are decided by `Utils.validateDob`. This method
        // shows no message of its own when that check fails.
        if (!Utils.validateDob(
                requireActivity(),
                (bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(
                    args.pasIndex
                )?.passengerType!!,
                calDob,
                Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())!!
            )
        ) {
            return false
        }
        // Passport fields are required only when the switch is on, and the number is checked
        // before the expiry date.
        if (binding.switchPassportDetails.isChecked) {
            if (binding.editTextPassportNumber.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if (binding.etExpiryDate.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        // Reached only after every earlier check has passed.
        return true
    }
}

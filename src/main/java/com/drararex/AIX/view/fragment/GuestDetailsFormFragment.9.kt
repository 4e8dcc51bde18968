/*
 * Checks the passenger fields on the guest details form in a fixed order and stops at the first
 * failure. Most failures show a snackbar and return false. Title, names, date-of-birth text, email
 * and mobile number are checked first, then the birth date is checked against the onward departure
 * for this passenger type, and passport fields are checked last. The mobile length rule is read
 * from countryItemList, matched on the country code shown in txtCountryCode.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

// Validation of the mandatory passenger fields on the guest details form: title,
// names, date of birth, email, mobile number, and passport details when enabled.
class GuestDetailsFormFragment : Fragment() {

    /**
     * Must be set before validation, because validation fails when it is still null, even if the
     * date text looks long enough.
     */
    internal var dateOfBirth: Calendar? = null

    /**
     * Each entry links a country code to its required mobile number length. It must be set before
     * the mobile check runs.
     */
    private lateinit var countryItemList: List<Countryx>


    /**
     * Returns true only when every check passes. The passenger being edited is found through
     * args.pasIndex in bookingViewModel.detailedPassengers.
     */
    private fun validateMandatoryDetails(): Boolean = with(binding) {
        // A title is required only while the salutation spinner is visible. Position 0 counts as
        // no selection.
        if (title.selectedItemPosition == 0 && spinnerSalutation.visibility == View.VISIBLE) {
            Utils.showSnackbar(
                requireActivity(),
                "Please select title ",
            )
            return false
        } else {
            // Names are trimmed first, so a name made only of spaces counts as empty.
            if (editTextFirstName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter first name",
                )
                return false
            } else if (editTextLastName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter last name",
                )
                return false
            } else if (editTextDateOfBirth.text.toString().trim().length <= 7) {
                // Date text of seven characters or fewer after trimming fails here. An
                // eight-character entry goes on to the dateOfBirth check.
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter valid DOB",
                )
                return false
            } else if (dateOfBirth == null) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter valid DOB",
                )
                return false
            } else if (!isEmailValid(editTextEmailAddress.text) && !editTextEmailAddress.text.isBlank()) {
                // A blank email is allowed. Only a non-blank address that isEmailValid rejects
                // fails.
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter valid email id",
                )
                return false
            } else if (!editTextMobileNumber.text.isBlank()) {
                // A blank mobile number skips the length rule entirely.
                val length = editTextMobileNumber.text.toString().trim().length
                // Required number length depends on the selected country code
                val maxLength =
                    countryItemList.firstOrNull { it.countryCode == txtCountryCode.text.toString() }?.maxLength
                // The length is enforced only for ADULT, CHILD, SENIORCITIZEN, STUDENT and
                // DOCTORNURSES passengers. For example, with a required length of 10, a 9-digit
                // number fails for an adult.
                if (length < maxLength!!.toInt() && (bookingViewModel.detailedPassengers.value?.get(
                        args.pasIndex
                    )?.passengerType == PassengerType.ADULT
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.CHILD
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.SENIORCITIZEN
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.STUDENT
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.DOCTORNURSES)
                ) {
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter ${txtCountryCode.text.toString().let { code -> countryItemList.firstOrNull { it.countryCode == code }?.maxLength }!!.toInt()} digit mobile number",
                    )
                    return false
                }
            }
        }



        val calendar = Calendar.getInstance()
        // The reference date is the onward flight departure. It comes from the search results when
        // a flight is selected there, otherwise from the add-ons journey.
        val cal1 = if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            Utils.getCalDob(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure.orEmpty())
        } else {
            Utils.getCalDob(addOnsViewModel.selectedOnwardJourney.designator?.departure.orEmpty())
        }

        // Utils.validateDob checks the entered date against the passenger type and the reference
        // date. When it fails, this method returns false without showing its own snackbar.
        if (!Utils.validateDob(
                requireActivity(),
                bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType!!,
                cal1,
                Utils.formatOutputDate(editTextDateOfBirth.text.toString())!!
            )
        ) {
            return false
        } else if (switchPassportDetails.isChecked && editTextPassportNumber.text.toString()
                .trim().isEmpty()
        ) {
            // Passport number and expiry date are required only while the passport switch is on.
            // The number is checked before the expiry date.
            Utils.showSnackbar(
                requireActivity(),
                "Please enter passport number",
            )
            return false
        } else if (switchPassportDetails.isChecked && etExpiryDate.text.toString().trim()
                .isEmpty()
        ) {
            Utils.showSnackbar(
                requireActivity(),
                "Please select expiry date",
            )
            return false
        } else {
            return true
        }
    }

}

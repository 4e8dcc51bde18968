package com.drararex.AIX.view.fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.regex.Pattern

class OtherContactsFragment : Fragment() {
    lateinit var countryItemList: List<Countryx>
    private var guestName = false

    /**
     * Checks the guests, the emergency contact, the company details and the primary contact.
     * The emergency contact and company sections are only checked once any of their fields is filled.
     * Shows a snackbar for the first problem found and returns false, or returns true if all is valid.
     */
    fun validateMandatoryDetails(): Boolean {
        var isValid = false
        val gst = binding.gstInput.text
        val company = binding.editCompanyOne.text
        val emailTwo = binding.editTextEmailTwo.text
        val firstName_ = binding.editTextNameOthers.text.toString()
        val lastName_ = binding.editTextLastNameOthers.text.toString()
        val titleEither = binding.title.selectedItemPosition
        val title = binding.editTextName.text
        val familyName = binding.editTextSurname.text
        val email = binding.editTextEmailOne.text
        val emerg_num = binding.editTextPhoneOne.text
        val relationShip = binding.relationship.selectedItemPosition
        val passengerDetails = bookingViewModel.getDetailedPassengers().value
        val countryCodeEmer=binding.txtCountryCode.text.toString()
        val countryCode=binding.txtCountryCodeOne.text.toString()
        val size = passengerDetails!!.size - 1
        for (j in 0..size) {
            val passengerGuesName = passengerDetails[j].firstName
            // String.equals(null, ignoreCase = true) is true only when firstName is null, so a
            // guest with no first name sets guestName and stops the scan.
            val firstNameEqualsNull: Boolean = passengerGuesName.equals(null, ignoreCase = true)
            if (firstNameEqualsNull) {
                guestName = true
                break
            } else {
                guestName = false
                Utils.write("firstname==$passengerGuesName")
            }

            // The range already ends at size, so this break never changes when the loop stops;
            // with an empty passenger list, size is -1 and the loop runs zero times.
            if (j == size) break
        }
        var passType = ""
        // Every passenger with an empty gender overwrites passType, so only the last such guest is
        // named in the title message.
        for (j in passengerDetails) {
            if (j.gender==""){
                passType = j.firstName+ " "+j.lastName
            }

        }
        var childcount = 0
        var adultcount = 0
        var seniorCount = 0
        var docAge = 0
        // This repeats the first scan and ends in the same guestName state, so either loop alone
        // decides the "fill all the guest details" message.
        for (i in 0 until passengerDetails.size) {
            val passengerGuesName = passengerDetails[i].firstName
            val firstNameEqualsNull: Boolean = passengerGuesName.equals(null, ignoreCase = true)
            if (firstNameEqualsNull) {
                guestName = true
                break
            } else {
                guestName = false
                Utils.write("firstname==$passengerGuesName")
            }
        }

        // Each flag is set once and never reset, so one out-of-range guest is enough; a null age
        // skips the check for that guest.
        for (j in passengerDetails) {
            if (j.passengerType == PassengerType.ADULT) {
                val xg = j.age?.toInt()
                if (xg != null) {
                    // Worked numbers: an ADULT aged 11 sets adultcount, while a CHILD passes only
                    // for ages 2 to 11, a SENIORCITIZEN from 60 and a DOCTORNURSES from 20.
                    if (xg < 12) {
                        adultcount = 1
                    }
                }
            } else if (j.passengerType == PassengerType.CHILD) {
                val xg = j.age?.toInt()
                if (xg != null) {

                    if (xg < 2 || xg > 11) {
                        childcount = 1
                    }
                }
            } else if (j.passengerType == PassengerType.SENIORCITIZEN) {
                val xg = j.age?.toInt()
                if (xg != null) {
                    if (xg < 60) {
                        seniorCount = 1
                    }
                }
            } else if (j.passengerType == PassengerType.DOCTORNURSES) {
                val xg = j.age?.toInt()
                if (xg != null) {
                    if (xg < 20) {
                        docAge = 1
                    }
                }
            }
        }
        // Age problems are reported before any contact field, and only the first failing type in
        // this order gets a snackbar.
        if (adultcount == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_adult)
            )
        } else if (childcount == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_child)
            )
        } else if (seniorCount == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_senior)
            )
        } else if (docAge == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_doctor)
            )
        } else {
            // Upper and lower case letters are both accepted; the 14th character must be a capital
            // Z, as in 12ABCDE1234F3Z1.
            val regex =
                "[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}" // pattern example:- 12ABCDE1234F3Z1
            val pattern = Pattern.compile(regex)
            // Each emergency contact check only fires when some other emergency field is filled,
            // so leaving the whole section empty passes.
            if (titleEither == 0 && !(title.isBlank() && familyName.isBlank() && email.isBlank() && emerg_num.isBlank())
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select title in Emergency Contact" )
            } else if (binding.relationship.selectedItemPosition == 0 && !(title.isBlank() && familyName.isBlank() && email.isBlank() && emerg_num.isBlank())) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select Relationship in Emergency Contact")
            } else if (binding.editTextName.text.toString().trim()
                    .isEmpty() && !(familyName.isBlank() && email.isBlank() && emerg_num.isBlank() && relationShip == 0)
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter First Name in Emergency Contact")
            } else if (binding.editTextSurname.text.toString().trim()
                    .isEmpty() && !(title.isBlank() && email.isBlank() && emerg_num.isBlank() && relationShip == 0)
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Family Name in Emergency Contact")
            } else if (binding.editCompanyOne.text.toString().trim()
                    .isEmpty() && !(gst.isBlank() && emailTwo.isBlank())
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Company Name in Company Details")
            } else if (binding.editTextEmailOne.text.toString().trim()
                    .isEmpty() && !(title.isBlank() && familyName.isBlank() && emerg_num.isBlank() && relationShip == 0)
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Email Id in Emergency Contact")
            } else if (binding.editTextPhoneOne.text!!.toString().trim().length<countryItemList.find { it.countryCode == countryCode }?.maxLength!!.toInt() && !(title.isBlank() && familyName.isBlank() && email.isBlank() && relationShip == 0)
            ) {
                // The message repeats the same lookup, so the digit count shown matches the limit
                // just checked.
                Utils.showSnackbar(requireActivity() as Activity, "Please enter ${countryItemList.find { it.countryCode == countryCode }?.maxLength!!.toInt()} digit Mobile number in Emergency Contact" )
            } else if (binding.editTextEmailTwo.text.toString().trim()
                    .isEmpty() && !(gst.isBlank() && company.isBlank())
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Email Id in Company Details")
            } else if (binding.guestSpinner.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select guest in Primary Contact")
            } else if (binding.editTextEmail.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Email Id in Primary Contact")
            } else if (binding.titleView.selectedItemPosition == 0) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select Title in Primary Contact")
            }
            else if ((isEmailValid(binding.editTextEmail.text)==false && binding.editTextEmail.text.isNotBlank()) ) {
                    Utils.showSnackbar(requireActivity() as Activity,"Please enter valid email id in Primary Contact")
            }
            else if ((isEmailValid(binding.editTextEmailOne.text)==false && binding.editTextEmailOne.text.isNotBlank()) ) {
                Utils.showSnackbar(requireActivity() as Activity,"Please enter valid email id in Emergency Contact")
            }
            else if ((isEmailValid(binding.editTextEmailTwo.text)==false && binding.editTextEmailTwo.text.isNotBlank()) ) {
                Utils.showSnackbar(requireActivity() as Activity,"Please enter valid email id in Company Detail")
            }
            else if (binding.editTextPhone.text!!.toString().trim().length<countryItemList.find { it.countryCode == countryCodeEmer }?.maxLength!!.toInt()) {
                Utils.showSnackbar(requireActivity() as Activity,"Please enter ${countryItemList.find { it.countryCode == countryCodeEmer }?.maxLength!!.toInt()} digit mobile number in Primary contact")
            }
            else if ((pattern.matcher(binding.gstInput.text).matches()==false && binding.gstInput.text.isNotBlank()) ) {
                Utils.showSnackbar(requireActivity() as Activity,"Please enter valid gst Number")
            }
            else if (guestName){
                Utils.showSnackbar(requireActivity() as Activity,"Please fill all the guest details")
            }
            else if ( firstName_.trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity() as Activity,
                    "Primary Contact Name should not be empty"
                )
            } else if ( lastName_.trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity() as Activity,
                    "Primary Contact last Name should not be empty"
                )
            }

            else if (passType.trim().isNotEmpty() && passType.trim().length>0){
                Utils.showSnackbar(
                    requireActivity() as Activity,
                    "Please select title for $passType guest"
                )
            }
            else {
                // This runs only after every earlier check has passed, so an infant without
                // associatedAdult is the last problem reported.
                var infant = false
                for (passenger in passengerDetails) {
                    val passType=passenger.passengerType
                    if (passType == PassengerType.INFANT && passenger.associatedAdult == null){
                        infant = true
                    }
                }
                if (infant){
                    Utils.showSnackbar(requireActivity() as Activity, "Please select Travelling with for infant")
                }
                else isValid = true
            }
        }
        return isValid
    }

}

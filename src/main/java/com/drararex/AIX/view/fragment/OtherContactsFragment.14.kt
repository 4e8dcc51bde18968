package com.drararex.AIX.view.fragment

import android.text.Editable
import android.util.Patterns
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.utility.Utils

class OtherContactsFragment : Fragment() {

    private lateinit var countryItemList: List<Countryx>

    /**
     * Booking details are updated only when validateMandatoryDetails returns true.
     */
    private fun savePassengerDetails(){
        if(validateMandatoryDetails())
            updateBookingDetails()
    }

    fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isNumberValid(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }

    fun validateEmergencyContactDetails(): Boolean {
        val firstName = binding.editTextName.text.toString()
        val familyName = binding.editTextSurname.text.toString()
        val countryCode = binding.txtCountryCodeOne.text.toString()
        val mobileNo = binding.editTextPhoneOne.text.toString()
        val email = binding.editTextEmailOne.text.toString()
        val relationship = binding.relationship.selectedItemPosition

        // Position 0 of the title and relationship spinners counts as no selection, so both must
        // be moved off the first entry.
        if (binding.title.selectedItemPosition == 0) {
            Utils.showSnackbar(requireActivity(), "Please select salutation")
            return false
        }else if (firstName.isEmpty() || familyName.isEmpty() || email.isEmpty() || mobileNo.isEmpty() || relationship == 0) {
            Utils.showSnackbar(requireActivity(), "Please fill emergency contact details")
            return false
        }
        else if (firstName.trim().isEmpty() && (!(familyName.isBlank()) || !(email.isBlank()) || !(mobileNo.isBlank()) || relationship != 0)) {
            Utils.showSnackbar(requireActivity(), "Please enter First Name in Emergency Contact")
            return false
        }
        else if (familyName.trim().isEmpty() && (!(firstName.isBlank()) || !(email.isBlank()) || !(mobileNo.isBlank()) || relationship != 0)) {
            Utils.showSnackbar(requireActivity(), "Please enter Family Name in Emergency Contact")
            return false
        }
        else if (email.trim().isEmpty() && (!(firstName.isBlank()) || !(familyName.isBlank()) || !(mobileNo.isBlank()) || relationship != 0)) {
            Utils.showSnackbar(requireActivity(), "Please enter Email Id in Emergency Contact")
            return false
        }
        // The mobile number needs at least the digit count configured for the selected country code
        else if (mobileNo.trim().length < countryItemList.firstOrNull { it.countryCode == countryCode }?.maxLength!!.toInt() && (!(firstName.isBlank()) || !(familyName.isBlank()) || !(email.isBlank()) || relationship != 0)) {
            Utils.showSnackbar(requireActivity(), "Please enter ${countryItemList.firstOrNull { it.countryCode == countryCode }?.maxLength!!.toInt()} digit Mobile number in Emergency Contact")
            return false
        }
        else if(email.isNotBlank() && !isEmailValid(email)){
            Utils.showSnackbar(requireActivity(), "Please enter valid email id in Emergency Contact")
            return false
        }
        return true
    }

}

package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UpdateGuestDetailsFragment : Fragment() {
    private lateinit var passenger: PassengerDetails
    private lateinit var issuingCountryItemList: List<Countryx>
    private var userData: FetchCustomerResponseV3? = null
    private var dateOfBirth: Calendar? = null
    val dobFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    private var passportResPlaceId: String? = null
    private var passportIssuingPlaceId: String? = null

    // Fills the guest form with the saved passenger details: title, names, contact,
    // gender, date of birth and passport.
    private fun loadSavedDetails() {
        // Titles outside these cases leave the title spinner unchanged.
        when (passenger.title) {
            "Mr" -> {
                binding.title.setSelection(1)
            }
            "Ms" -> {
                binding.title.setSelection(2)
            }
            "Mx" -> {
                binding.title.setSelection(3)
            }
            "DR" -> {
                // DR and PROF carry no gender of their own, so the title spinner is chosen from
                // gender; any other gender leaves it unchanged.
                if (passenger.gender == "Male") {
                    binding.title.setSelection(1)
                } else if (passenger.gender == "Female") {
                    binding.title.setSelection(2)
                }
            }
            "DR(MX)" -> {
                binding.title.setSelection(3)
            }
            "PROF" -> {
                if (passenger.gender == "Male") {
                    binding.title.setSelection(1)
                } else if (passenger.gender == "Female") {
                    binding.title.setSelection(2)
                }
            }
            "PROF(MX)" -> {
                binding.title.setSelection(3)
            }
        }
        binding.editTextFirstName.setText(passenger.firstName)
        binding.editTextMiddleName.setText(passenger.middle)
        binding.editTextLastName.setText(passenger.lastName)

        if(passenger.email!=null){
            binding.editTextEmailAddress.setText(passenger.email?.toEditable())
        }else if(userData?.nameDetails !=null && userData!!.nameDetails.lastName!=null &&
            passenger.firstName == userData!!.nameDetails.firstName && passenger.lastName== userData!!.nameDetails.lastName){
            binding.editTextEmailAddress.setText(userData!!.primaryEmailId.toEditable())
        }
        if(passenger.phone!=null) {
                // Saved phones are stored as "code-number"; a value with no "-" leaves only one
                // part and phone[1] throws.
                val phone = passenger.phone!!.split("-").toTypedArray()
                binding.txtCountryCode.setText(phone[0].toEditable())
                binding.editTextMobileNumber.setText(phone[1].toEditable())
            }else if(userData?.nameDetails!=null && passenger.firstName == userData!!.nameDetails.firstName && passenger.lastName== userData!!.nameDetails.lastName){
            binding.txtCountryCode.setText(userData!!.primaryMobile.isdCode)
            binding.editTextMobileNumber.setText(userData!!.primaryMobile.phoneNumber?.toEditable())
        }
        if (passenger.isDisabled) {
            binding.checkAddDisabled.isChecked = true
        }
        passenger.gender?.let {
            when (it)
            {
                "Male" -> {
                    binding.gender.setSelection(1)
                }
                "Female" -> {
                    binding.gender.setSelection(2)
                }
            }
        }
        if(passenger.dateOfBirth != null){
            dateOfBirth = passenger.dateOfBirth!!
            binding.editTextDateOfBirth.setText(dobFormat.format(dateOfBirth!!.time))
        }

        // Shows the matching detailed passenger as "title first last"; if none shares this
        // passengerKey the label is set to null, and the !! throws if the detailed list has no
        // value yet.
        binding.guestSpinner.text = checkInViewModel.getDetailedPassengers().value!!.find { it.passengerKey == passenger.passengerKey }?.let {  "${it.title} ${it.firstName} ${it.lastName}"
        }

        // Passport fields are filled and shown only for a non-empty passport number; otherwise the
        // section is switched off and hidden.
        if (passenger.passportNumber != null && passenger.passportNumber != "") {
            binding.switchPassportDetails.isChecked = true
            binding.passportDetailLayout.visibility = View.VISIBLE
            binding.editTextPassportNumber.setText(passenger.passportNumber)
            binding.etExpiryDate.setText(
                Utils.formatDateFromString(
                    "yyyy-MM-dd",
                    "dd/MM/yyyy",
                    passenger.passportExpiryDate
                )
            )
            // Parses the displayed text rather than the raw expiry, so the check uses the same
            // dd/MM/yyyy form the user sees and would later edit.
            val dateEntered = dobFormat.parse(binding.etExpiryDate.text.toString())
            if (departureDate.isNotEmpty()) {
                // Formatting then parsing with the same pattern drops the time of day, so the
                // expiry is compared to the departure at day granularity.
                val dateToTravel = dobFormat.parse(
                    dobFormat.format(
                        Utils.getCalDob(departureDate).time
                    )
                )
                // The expiry must fall strictly after the departure day; an expiry on the
                // departure day itself shows the warning.
                if (dateEntered.after(dateToTravel)) {
                    binding.tvWrongExpiry.visibility = View.GONE
                } else {
                    binding.tvWrongExpiry.visibility = View.VISIBLE
                }
            }

            if(passenger.passportResCountryId!= null){
                passportResPlaceId = passenger.passportResCountryId!!
            }
            if(passenger.passportIssuingCountyId!= null) {
                passportIssuingPlaceId = passenger.passportIssuingCountyId!!
                // Both spinners are positioned from the issuing country's index; an id not found
                // in the list falls back to position 0.
                val selpos = issuingCountryItemList.indices.find { i -> issuingCountryItemList[i].countryId == passenger.passportIssuingCountyId!! }
                binding.spinnerIssuingCountryCode.setSelection(selpos?:0)
                binding.spinnerResCountryCode.setSelection(selpos?:0)
            }
        } else {
            binding.switchPassportDetails.isChecked = false
            binding.passportDetailLayout.visibility = View.GONE
        }
    }
}

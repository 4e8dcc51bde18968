/*
 * Fills and clears the booking form's contact sections by moving data between the shared booking
 * view model, the customer profile cached on BookingActivity and the screen's input fields.
 * Clearing a passenger first removes the matching saved favourite guest, then blanks that
 * passenger entry, passes the list back to the view model and rebuilds the views. The primary
 * contact comes from the first detailed passenger when one exists, and otherwise from the cached
 * customer profile. The emergency contact is prefilled from the profile's flagged family member
 * only while no emergency guest has a first name, and countryItemList must be loaded before then.
 */
package com.drararex.AIX.view.fragment

import android.text.InputFilter
import androidx.fragment.app.Fragment
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity

class OtherContactsFragment : Fragment() {

    /**
     * Phone length limit, replaced by the matched country's maxLength before it is applied as an
     * InputFilter on the phone field.
     */
    private var maxLengthItem = 15
    /**
     * Must be set before setEmergencyContact runs, because that method searches this lateinit list
     * by country code.
     */
    private lateinit var countryItemList:List<Countryx>
    var primaryContactDetails: PrimaryContactDetails? = null

    /**
     * position indexes detailedPassengers. A position past the end skips removal and blanking, but
     * it still sets clearAdult when it is 0 and still rebuilds the views.
     */
    private fun clearItemListener(position: Int) {

        val newList = bookingViewModel.detailedPassengers.value
        var passengerVal = ""

        val matchingItem = bookingViewModel.selectedGuestsFromFav.find {
            (it.givenName == newList?.get(position)?.firstName)
        }

        if (matchingItem != null) {
            // A favourite saved with this gender is compared as Female, so the removal check below
            // matches it only against a passenger whose gender is Female. With no first-name
            // match, passengerVal stays empty.
            if (matchingItem.gender == "I'd rather not say") {
                passengerVal = "Female"
            } else {
                passengerVal = matchingItem.gender
            }
        }

        if (position < (newList?.size ?: 0)) {
            // Removal needs five fields to agree: given name, family name, phone, the mapped
            // gender, and the favourite's dob after Utils.formatToCalenderDate. For example, a
            // favourite whose phone differs from the passenger's stays in favourites even if the
            // names match.
            val matchingItemtobeRemove =
                bookingViewModel.selectedGuestsFromFav.find {
                    ((it.givenName == newList?.get(position)?.firstName) && (it.familyName == newList!![position].lastName)
                            && (it.phoneNumber == newList[position].phone) && (passengerVal == newList[position].gender)
                            && (Utils.formatToCalenderDate(it.dob) == newList[position].dateOfBirth))
                }

            if (matchingItemtobeRemove != null) {
                bookingViewModel.removeGuestFromFav(matchingItemtobeRemove)
            }

            // The entry is changed in place, and its string profile fields become empty strings
            // rather than null.
            newList?.get(position)?.apply {
                title = null
                firstName = null
                middle = null
                lastName = null
                dateOfBirth = null
                email = null
                phone = null
                age = null
                associatedInfant = null
                associatedAdult = null

                customerNumber = ""
                customerSlab = ""
                loyaltyTierSNo  = ""
                loyaltySlabName = ""
                neuStatus = ""
                neuEndDate = ""
                neuStartDate  = ""
                neuPlanName = ""
            }
            // Passes the edited list back through setDetailedPassengers so the view model holds
            // the blanked entry.
            with(bookingViewModel) {
                setDetailedPassengers(newList ?: arrayListOf())
            }
        }

        // Index 0 is the first passenger, the same entry setPrimaryContacts reads for the primary
        // contact.
        if (position == 0) {
            bookingViewModel.clearAdult = true
        }

        setupViews()
    }

    fun setPrimaryContacts() {
        setPrimaryData()
        //set primary guest data from detailedPassengers or fetchCustomerData
        val passengerlist = bookingViewModel.detailedPassengers.value

        // Only index 0 is read: its title, names and gender form the selected guest, and its
        // email, phone and customer number form the primary contact.
        if (!passengerlist.isNullOrEmpty()) { //pax details
            val passengerdata = bookingViewModel.detailedPassengers.value
            val selectGuest = SelectGuest(passengerdata?.get(0)?.title,
                passengerdata?.get(0)?.firstName ?: "",
                passengerdata?.get(0)?.middle ?: "",
                passengerdata?.get(0)?.lastName ?: "",
                gender = passengerdata?.get(0)?.gender
            )
            bookingViewModel.setSelectGuest(selectGuest)
            primaryContactDetails = PrimaryContactDetails(
                selectGuest = selectGuest,
                emailId = passengerdata?.get(0)?.email,
                mobileNumber = passengerdata?.get(0)?.phone,
                customerNumber = passengerdata?.get(0)?.customerNumber
            )
            bookingViewModel.setPrimaryContact(primaryContactDetails)
        }else if (BookingActivity.fetchCustomerData != null) {
            val data = BookingActivity.fetchCustomerData?.data
            val selectGuest = SelectGuest(data?.nameDetails?.salutation,
                data?.nameDetails?.firstName ?: "",
                data?.nameDetails?.middleName ?: "",
                data?.nameDetails?.lastName ?: "",
                gender = data?.gender
            )
            bookingViewModel.setSelectGuest(selectGuest)
            primaryContactDetails = PrimaryContactDetails(
                selectGuest = selectGuest,
                emailId = data?.primaryEmailId,
                mobileNumber = data?.primaryMobile?.phoneNumber?.let { phone -> (data?.primaryMobile?.isdCode?.replace("+","") + "-" + phone) }
            )
        }

    }

    private fun setEmergencyContact() {
        val userDet = bookingViewModel.selectEmergencyGuest.value
        // Prefill runs only when the selected emergency guest has no first name, so an existing
        // choice is left untouched.
        if (userDet?.firstName.isNullOrEmpty()) {
            val resp = loginSignupViewModel.fetchCustomerResponseV3().value?.data
            // Uses the first family member whose emergencyContactFlag is the string true. If none
            // is found, the fields are left unchanged.
            val emergercyDetails = resp?.brandData?.familyDetails?.find { familyDetails ->
                familyDetails.emergencyContactFlag == "true"
            }
            if (emergercyDetails != null) {
                with(binding) {
                    editTextName.text = emergercyDetails?.givenName.toEditable()
                    editTextSurname.text = emergercyDetails.familyName.toEditable()
                    editTextEmailOne.text = emergercyDetails.emailId.toEditable()

                    countryIconOne.let {
                        // The plus is dropped because countryItemList entries are matched against
                        // this text as it is shown.
                        txtCountryCodeOne.text =
                            emergercyDetails.isdCode?.replace("+", "")
                        val country = countryItemList.find {
                            it.countryCode == txtCountryCodeOne.text.toString()
                        }
                        maxLengthItem = country?.maxLength!!.toInt()

                        txtCountryCodeOne.text = emergercyDetails.isdCode?.replace("+","")

                        val countryData = countryItemList.find {
                            it.countryCode == txtCountryCodeOne.text.toString()
                        }
                        val icon = it
                        icon.load(
                            AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath+ countryData!!.countryFlag
                        )
                        maxLengthItem = countryItemList.find {
                            it.countryCode == txtCountryCodeOne.text.toString()
                        }?.maxLength!!.toInt()
                        // The filter is set before the number is written, so a stored number
                        // longer than the country's maxLength (for example 10) is cut to that
                        // length in the field.
                        binding.editTextPhoneOne.filters = arrayOf(
                            InputFilter.LengthFilter(maxLengthItem)
                        )
                        binding.editTextPhoneOne.text = emergercyDetails.phoneNumber.toEditable()

                    }
                    // Passes the member's relationship and gender to the field setters after the
                    // text fields are filled.
                    setSelectedRelationshipToField(emergercyDetails?.relationship)
                    setSelectedTitleToFields(emergercyDetails?.gender)
                }
            }
        }
    }
}

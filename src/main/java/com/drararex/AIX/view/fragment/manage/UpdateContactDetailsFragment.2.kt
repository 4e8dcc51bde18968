package com.drararex.AIX.view.fragment.manage

import android.text.InputFilter
import androidx.fragment.app.Fragment
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx

class UpdateContactDetailsFragment : Fragment() {
    lateinit var countryItemList: List<Countryx>
    private var maxLengthItem = 0
    private var maxLengthItemOne = 0

    // Fills the contact fields of the update form from the check-in and customer data.
    private fun setDataToView() {
        // The list is loaded before any lookup below, since every flag and length-limit search
        // reads it.
        countryItemList = cmsRepository.getAemCountryCode().countries
        val response = checkInViewModel.withPnrData.value?.data
        val contactDetails2 = response?.data?.contacts?.p
        val contactDetails = response?.data?.contacts?.o
        val companyName = response?.data?.contacts?.g

        contactDetails2?.let {
            if (it.name.first != null) {
                getBinding().editTextNameOthers.text = it.name.first?.toEditable()
            }

            if (it.name.last != null) {
                getBinding().editTextLastNameOthers.text = it.name.last?.toEditable()
            }

            if (it.name.title != null) {
                // Spinner positions 1–3 map to Mr/Ms/Mx. An unknown title falls back to 1, and
                // position 0 is used only when no title is present.
                when (it.name.title?.lowercase()) {
                    "mr" -> getBinding().titleView.setSelection(1)
                    "ms" -> getBinding().titleView.setSelection(2)
                    "mx" -> getBinding().titleView.setSelection(3)
                    else -> getBinding().titleView.setSelection(1)
                }
            } else {
                getBinding().titleView.setSelection(0)
            }

            if (it.emailAddress != null) {
                getBinding().editTextEmail.text = it.emailAddress.toEditable()
            }

            if (it.phoneNumbers.getOrNull(0)?.number != null) {
                // Only a number split into exactly two parts by "-" fills both the code and the
                // number. "91-98765" gives code "91" and number "98765". Any other count puts only
                // the first part in the phone field.
                val num = it.phoneNumbers.getOrNull(0)?.number!!.split("-")
                if (num.size == 2) {
                    getBinding().txtCountryCode.text = num[0].toEditable()
                    getBinding().editTextPhone.text = num[1].toEditable()
                    val countryX = countryItemList.firstOrNull { data -> data.countryCode == getBinding().txtCountryCode.text.toString() }
                    // countryX!! throws when the dialling code before the dash matches no country
                    // in countryItemList.
                    getBinding().countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + countryX!!.countryFlag)
                } else {
                    getBinding().editTextPhone.text = num[0].toEditable()
                }

                // Runs after either split branch, so the lookup uses whatever country code the
                // field now holds. When the number had no dash, that is the field's earlier text,
                // and no matching country makes the !! throw.
                val countryX = countryItemList.firstOrNull { data -> data.countryCode == getBinding().txtCountryCode.text.toString() }
                maxLengthItem = countryX?.maxLength!!.toInt()
                // Replaces every existing filter on the field, so input is capped at the country's
                // maxLength digits.
                getBinding().editTextPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItem))
            }
        }

        if (contactDetails != null) {
            contactDetails?.let {
                getBinding().editTextName.text = it.name.first.toEditable()
                getBinding().editTextSurname.text = it.name.last.toEditable()
                if (it.emailAddress != null) {
                    getBinding().editTextEmailOne.text = it.emailAddress.toEditable()
                }
                if (it.phoneNumbers.getOrNull(0)?.number != null) {
                    val num = it.phoneNumbers.getOrNull(0)?.number?.split("-")?.toTypedArray()
                    if (num?.size == 2) {
                        getBinding().txtCountryCodeOne.text = num[0]
                        getBinding().editTextPhoneOne.text = num[1].toEditable()
                        val countryX = countryItemList.firstOrNull { data -> data.countryCode == getBinding().txtCountryCodeOne.text.toString() }
                        getBinding().countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + countryX!!.countryFlag)
                    } else {
                        getBinding().editTextPhoneOne.text = num?.get(0)?.toEditable()
                    }
                    val countryX = countryItemList.firstOrNull { data -> data.countryCode == getBinding().txtCountryCodeOne.text.toString() }
                    maxLengthItemOne = countryX?.maxLength!!.toInt()
                    getBinding().editTextPhoneOne.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItemOne))
                }
                // The relationship spinner is always reset to its first entry whenever contact o
                // is present.
                getBinding().relationship.setSelection(0)
            }
        }

        if (companyName != null) {
            companyName?.let { company ->
                getBinding().title2.setSelection(1)
                if (company.companyName != null) {
                    getBinding().editCompanyOne.text = company.companyName.toEditable()
                }
                if (company.emailAddress != null) {
                    getBinding().editTextEmailTwo.text = company.emailAddress.toEditable()
                }
                if (company.customerNumber != null) {
                    getBinding().gstInput.text = company.customerNumber.toString().toEditable()
                }
            }
        }

        val fetchCustomerResponseV3 = loginSignupViewModel.fetchCustomerResponseV3().value?.data
        val passengers = checkInViewModel.detailedPassengers.value
        if (passengers != null) {
            // Each passenger is checked in turn. Because only empty fields are filled, the first
            // matching passenger wins.
            for (i in passengers.indices) {
                if (fetchCustomerResponseV3?.brandData?.familyDetails != null) {
                    // Takes the first family member flagged as emergency contact. The flag is
                    // compared with the string "true", not a boolean.
                    val emergencyContact = fetchCustomerResponseV3?.brandData?.familyDetails?.firstOrNull { data -> data.emergencyContactFlag == "true" }
                    if (getBinding().editTextName.text.isNullOrEmpty()) {
                        // Compared without case. Emergency contact names fill only fields the
                        // booking contact left empty.
                        if (fetchCustomerResponseV3?.nameDetails?.firstName.equals(passengers[i].firstName, true)) {
                            getBinding().editTextName.text = emergencyContact?.givenName?.toEditable()
                        }
                    }
                    if (getBinding().editTextSurname.text.isNullOrEmpty()) {
                        if (fetchCustomerResponseV3?.nameDetails?.lastName.equals(passengers[i].lastName, true)) {
                            getBinding().editTextSurname.text = emergencyContact?.familyName?.toEditable()
                        }
                    }
                    // Email, phone and code need both first and last name to match one passenger,
                    // while the name fields above check each name on its own.
                    if (fetchCustomerResponseV3?.nameDetails?.firstName.equals(passengers[i].firstName, true)) {
                        if (fetchCustomerResponseV3?.nameDetails?.lastName.equals(passengers[i].lastName, true)) {
                            if (getBinding().editTextEmailOne.text.isNullOrEmpty()) {
                                getBinding().editTextEmailOne.text = emergencyContact?.emailId?.toEditable()
                            }
                            if (getBinding().editTextPhoneOne.text.isNullOrEmpty()) {
                                getBinding().editTextPhoneOne.text = emergencyContact?.phoneNumber?.toEditable()
                            }
                            if (getBinding().txtCountryCodeOne.text.isNullOrEmpty()) {
                                // The emergency contact's ISD code is stored without "+", so "+91"
                                // becomes "91" to match countryCode entries.
                                getBinding().txtCountryCodeOne.text = emergencyContact?.isdCode?.replace("+", "")
                                val countryX = countryItemList.firstOrNull { data -> data.countryCode == getBinding().txtCountryCodeOne.text.toString() }
                                getBinding().countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + countryX!!.countryFlag)
                            }
                            // Runs whenever the names match, even when the country code was
                            // already filled earlier. The filter then follows whichever code the
                            // field ends up holding.
                            val countryX = countryItemList.firstOrNull { data -> data.countryCode == getBinding().txtCountryCodeOne.text.toString() }
                            maxLengthItemOne = countryX?.maxLength!!.toInt()
                            getBinding().editTextPhoneOne.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItemOne))
                        }
                    }
                }
            }
        }
    }
}

package com.drararex.AIX.view.fragment

import android.text.InputFilter
import androidx.fragment.app.Fragment
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar

// Checks infant and adult passengers, and fills or clears the contact fields
// (primary, "Others" and emergency "Others"); "Others" uses the selected country.
class OtherContactsFragment : Fragment() {

    var maxLengthItem = 0

    lateinit var countryItemList: List<Countryx>

    /**
     * Collects infants and adults, then warns once if any infant is already tied to the first
     * passenger's key; adultList and the index i are never read.
     */
    private fun checkInfantData() {
        var infantList: MutableList<PassengerDetails> = ArrayList()
        // The !! throws a NullPointerException when the passenger list is null; an empty list
        // gives 0..-1, so the loop body never runs.
        for (
        l in 0..bookingViewModel.detailedPassengers.value?.size!!
            .minus(1)
        ) {
            if (bookingViewModel.detailedPassengers.value?.get(
                    l
                )?.passengerType == PassengerType.INFANT
            ) {
                infantList.add(bookingViewModel.detailedPassengers.value?.get(l)!!)
            }
        }

        var adultList: MutableList<PassengerDetails> = ArrayList()
        for (k in 0..bookingViewModel.detailedPassengers.value?.size!!.minus(1)) {
            if (bookingViewModel.detailedPassengers.value?.get(
                    k
                )?.passengerType == PassengerType.ADULT
            ) {
                adultList.add(bookingViewModel.detailedPassengers.value!![k])
            }
        }
        for ((i, e) in infantList.withIndex()) {
            Utils.write("associate==" + e.associatedAdult)
            Utils.write("bookingview==" + bookingViewModel.detailedPassengers.value?.get(0)?.passengerKey)

            // Only the first passenger's key is compared, so an infant tied to any other adult
            // never triggers the warning.
            if (e.associatedAdult ==
                bookingViewModel.detailedPassengers.value?.get(0)?.passengerKey
            ) {
                Utils.showSnackbar(
                    requireActivity(),
                    "This Adult is already associated with other infant",
                    Snackbar.LENGTH_SHORT
                )
                // Stops after the first match so the snackbar is shown at most once per check.
                break
            }
        }
    }

    private fun setPrimaryData() {
        if (bookingViewModel.detailedPassengers.value != null &&
            bookingViewModel.detailedPassengers.value?.isNotEmpty() == true
        ) {
            val firstPassenger = bookingViewModel.detailedPassengers.value?.get(0)
            val passengerName = "${firstPassenger?.title}${firstPassenger?.firstName}${firstPassenger?.lastName}"
            // Any selection other than the first passenger's name, built as title, first and last
            // name with no separators, clears email and phone.
            if (binding.guestSpinner.text != passengerName) {
                binding.editTextEmail.text.clear()
                binding.editTextPhone.text.clear()
            }
            // Nothing is cleared when the passenger list is null or empty, because both checks sit
            // inside the non-empty guard.
            if (binding.guestSpinner.text == "Others") {
                binding.editTextEmail.text.clear()
                binding.editTextPhone.text.clear()
            }
        }
    }

    // Function to set the EditText based on selection
    private fun setOthersData() {
        if (binding.guestSpinner.text.toString().trim().equals("Others", ignoreCase = true)) {
            binding.editTextEmail.text = "".toEditable()
            binding.editTextPhone.text = "".toEditable()
            // Country code is reset to "91" before the lookup, so the flag and length always come
            // from the country with that code.
            binding.txtCountryCode.text = "91"

            val selectedCountry = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }

            // Throws a NullPointerException if countryItemList has no entry with code "91".
            binding.countryIcon.load(
                "${AAIAppHelper.cmsBaseUrl}${cmsRepository.getAemCountryCode().damPath}${selectedCountry!!.countryFlag}"
            )

            // Max phone number length of the selected country
            val selectedCountryMaxLengthStr = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }?.maxLength

            // Throws if maxLength is null or not an integer string; maxLengthItem is shared with
            // the emergency section, so the last one set wins.
            maxLengthItem = selectedCountryMaxLengthStr!!.toInt()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            binding.editTextNameOthers.text = "".toEditable()
            binding.editTextLastNameOthers.text = "".toEditable()
            binding.titleView.setSelection(0)
        }
    }

    private fun setEmergencyOthersData() {
        if (binding.guestSpinner1.text.toString().trim().equals("Others", ignoreCase = true)) {
            binding.editTextEmailOne.text = "".toEditable()
            binding.editTextPhoneOne.text = "".toEditable()
            binding.txtCountryCodeOne.text = "91"

            val selectedCountry = countryItemList.find {
                it.countryCode == binding.txtCountryCodeOne.text.toString()
            }

            binding.countryIconOne.load(
                "${AAIAppHelper.cmsBaseUrl}${cmsRepository.getAemCountryCode().damPath}${selectedCountry!!.countryFlag}"
            )

            // Max phone number length of the selected country
            val selectedCountryMaxLengthStr = countryItemList.find {
                it.countryCode == binding.txtCountryCodeOne.text.toString()
            }?.maxLength

            // Same reset and lookup as the "Others" contact, applied to the emergency fields.
            maxLengthItem = selectedCountryMaxLengthStr!!.toInt()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

            binding.editTextName.text = "".toEditable()
            binding.editTextSurname.text = "".toEditable()
            binding.relationship.setSelection(0)
            // Keeps the view model's relationship index matching the spinner reset to position 0.
            bookingViewModel.setRelationship(0)

        }
    }


}

/*
 * Fills the first passenger of a restored cart from the logged-in customer's cached profile, then
 * navigates to the other-contacts screen. The cart is copied into the booking view model first,
 * and entry 0 of that list is then overwritten with title, names, birth date and age, contact
 * data, gender and stored loyalty values. The cached customer response must already be set,
 * because its value is dereferenced with !!.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import androidx.navigation.fragment.findNavController

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.Utils

import java.util.Calendar
import java.util.Locale

internal class SetLoginPassengersDetailsCoroutine(
    private val fragment: ShoppingCartBookingFragment,
    private val abandonedCartResponse: AbandonedCartResponse
) {
    operator fun invoke() {
        // This must run first so detailedPassengers holds an entry at index 0; a null or empty
        // list would throw.
        fragment.setDetailedPassengers(abandonedCartResponse)
        val detailedPassenger =
            fragment.bookingViewModel.detailedPassengers.value!![0]
        val nameDetails =
            fragment.loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails
        val nameSalutation = nameDetails?.salutation

        // A salutation sets the title, refined by gender; with no salutation, the title comes from
        // gender alone.
        if (nameSalutation != null) {
            val genderList =
                fragment.loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender
                    ?: ""
            // The gender field is matched against "Mr"/"Male" and "Ms"/"Female"; anything else,
            // including a missing value, becomes "MX".
            val gender = when (genderList) {
                "Mr", "Male" -> "MR"
                "Ms", "Female" -> "MS"
                else -> "MX"
            }

            // For neither "Mr" nor "Ms" the title combines salutation and "MX"
            if (gender == "MX") {
                // Examples: salutation "Dr" with gender "Male" gives "DR", with gender "Other"
                // gives "DR(MX)", and "prof" with no gender gives "PRF.MX".
                if (nameSalutation.uppercase(Locale.getDefault()) == "PROF")
                    detailedPassenger.title = "PRF.$gender"
                else {
                    detailedPassenger.title = "${nameSalutation.uppercase(Locale.getDefault())}(${gender})"
                }
            } else {
                detailedPassenger.title = nameSalutation.uppercase(Locale.getDefault())
            }
        } else {
            // Only a gender of exactly "Male" gives "Mr"; any other value, including null, gives
            // "Ms".
            detailedPassenger.title =
                if (fragment.loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender == "Male") "Mr" else "Ms"
        }
        // Missing names become empty strings rather than null.
        detailedPassenger.firstName =
            nameDetails?.firstName ?: ""
        detailedPassenger.lastName =
            nameDetails?.lastName
                ?: ""
        // The birth date is converted to calendar form, and the age is counted from it up to the
        // current date; without a birth date, both are cleared.
        if (fragment.loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.dob != null) {
            val dobDetail = Utils.formatToCalenderDate(
                fragment.loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.dob ?: ""
            )
            detailedPassenger.dateOfBirth = dobDetail
            val currentDate = Calendar.getInstance()
            detailedPassenger.age =
                Utils.calculateAge(dobDetail, currentDate)
        } else {
            detailedPassenger.dateOfBirth = null
            detailedPassenger.age = 0
        }
        detailedPassenger.email =
            fragment.loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryEmailId
        detailedPassenger.phone =
            fragment.loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber
        detailedPassenger.gender =
            fragment.loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender
        detailedPassenger.isDisabled = false

        if (fragment.requireActivity() != null) {
            // Loyalty tier and slab name come from locally stored strings, not from the profile
            // response.
            detailedPassenger.loyaltyTierSNo = Utils.getString(
                fragment.requireContext(),
                AAIAppHelper.LOYAL_SLAB_NUMBER
            )
            detailedPassenger.loyaltySlabName = Utils.getString(
                fragment.requireContext(),
                AAIAppHelper.LOYAL_CUSTOMER_SLAB
            ).toString()
        }

        // Navigation happens only after the passenger has been filled, so the next screen sees the
        // updated entry.
        val action =
            ShoppingCartBookingFragmentDirections.actionShoppingCartFlightFragmentToOtherContactsFragment()
        fragment.findNavController().navigate(action)
    }
}

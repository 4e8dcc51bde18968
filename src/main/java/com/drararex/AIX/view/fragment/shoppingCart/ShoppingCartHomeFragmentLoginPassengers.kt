/*
 * Fills the first detailed passenger from the logged-in customer's profile, then navigates onward.
 * setDetailedPassengers runs first so that element 0 exists. That element is then overwritten with
 * a title, names, birth date and age, contact details, gender and loyalty values. The loyalty
 * values are read through Utils.getString. Navigation is the last step.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

internal suspend fun ShoppingCartHomeFragment.setLoginPassengerDetails(abandonedCartResponse: Any) {

    // Must come before the next line, which reads element 0 with !! and throws if the list value
    // is null.
    setDetailedPassengers(abandonedCartResponse)

    // This is the list element itself, so every assignment below changes the entry held by the
    // view model.
    val passengerDetails = bookingViewModel.getDetailedPassengers().value!![0]

    val nameDetails = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails
    if (nameDetails?.salutation != null) {
        // Only gender "Male" or "Female" maps to a bare title; anything else, including null, gives MX.
        val value =
            when (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender) {
                "Male" -> "MR"
                "Female" -> "MS"
                else -> "MX"
            }
        // Worked cases: gender "Male" with salutation "Dr" gives "DR". Gender null with "Prof"
        // gives "PRF.MX". Gender "Other" with "Dr" gives "DR(MX)". For Male or Female, the
        // computed value is not used in the title.
        if (value == "MX") {
            if (nameDetails.salutation?.toUpperCase() == "PROF") {
                passengerDetails.title = "PRF.$value"
            } else {
                passengerDetails.title = "${nameDetails.salutation?.toUpperCase()}($value)"

            }
        } else {
            passengerDetails.title = nameDetails.salutation.toString().toUpperCase()
        }
    } else {
        // Without a salutation, only gender "Male" gives "Mr"; every other value gives "Ms". Note
        // the same gender strings are used in the branch above.
        passengerDetails.title =
            if (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender == "Male") {
                "Mr"
            } else {
                "Ms"
            }
    }
    // A null first name or last name becomes "".
    passengerDetails.firstName = nameDetails?.firstName ?: ""
    passengerDetails.lastName = nameDetails?.lastName ?: ""
    // The !! throws if the customer response has no value. Age is computed from the parsed date
    // against the current time.
    if (loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.dob != null) {
        val calendarDate =
            Utils.formatToCalenderDate(loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.dob ?: "")
        passengerDetails.dateOfBirth = calendarDate
        passengerDetails.age = Utils.calculateAge(calendarDate, Calendar.getInstance())
    } else {
        // Without a date of birth, the date is cleared and the age is set to 0.
        passengerDetails.dateOfBirth = null
        passengerDetails.age = 0
    }
    passengerDetails.email =
        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryEmailId
    passengerDetails.phone =
        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber
    passengerDetails.gender = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.gender
    passengerDetails.isDisabled = false
    if (requireActivity() != null) {
        passengerDetails.loyaltyTierSNo =
            Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        passengerDetails.loyaltySlabName =
            Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB).toString()
    }

    // Runs only after every field of the first passenger has been set.
    findNavController().navigate(
        ShoppingCartHomeFragmentDirections.actionShoppingCartHomeFragmentToBookingActivity(
            false, true, false, false, false
        )
    )
}

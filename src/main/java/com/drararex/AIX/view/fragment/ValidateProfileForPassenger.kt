/*
 * Validates a passenger's profile and, for a valid loyalty customer, copies the loyalty tier,
 * customer number and validation flag onto the matching detailed passenger in checkInViewModel. A
 * loader is shown before the call is awaited and hidden in every handled status except LOADING; a
 * 401 in the CODE status also opens the session-timeout dialog.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

suspend fun CheckInFragment.validateProfileForPassenger(validateProfileRequest: ValidateProfileRequest,passengers:PnrPassenger) {

    // The activity check guards requireActivity, which throws when the fragment is not attached.
    if (activity != null) {
        Utils.showLoader(requireActivity())
    }
    val data = bookingViewModel.validateProfileDetailsAsync(ValidateProfileRequestWrapper(validateProfileRequest)).await()
    when (data.status) {
        Status.LOADING -> {
            Utils.showLoader(requireActivity())
        }
        Status.ERROR -> {
            Utils.hideLoader(requireActivity())
        }
        Status.SUCCESS -> {
            data.data?.let {
                // All three conditions must hold; otherwise no passenger fields are changed.
                if (it.loyalCustomer == "Y" && it.isValidPassenger && it.loyaltyInfo.isNotEmpty()) {
                    val passengerKey = passengers.passengerKey
                    // The match is by passengerKey; if no detailed passenger matches, nothing is
                    // updated.
                    val passengerDetails =
                        checkInViewModel.detailedPassengers.value?.find { it.passengerKey == passengerKey }
                    if (passengerDetails != null) {
                        if (it.loyaltyInfo.isNotEmpty()) {
                            passengerDetails.loyaltySlabName = it.loyaltyInfo[0].currentSlab
                            passengerDetails.loyaltyTierSNo = it.loyaltyInfo[0].slabSNo
                            passengerDetails.customerSlab = it.loyaltyInfo[0].currentSlab
                        }
                        passengerDetails.customerNumber=it.brandData.aaiNSKCustomerNumber
                        // True only when both email and date of birth match; for example,
                        // isEmailSame true and isDobSame false gives false.
                        passengerDetails.validatedPassenger = !(!it.isEmailSame || !it.isDobSame)
                    }
                }
            }
            Utils.hideLoader(requireActivity())
        }
        Status.CODE -> {

            if (data.code == 401 && activity != null) {
                Utils.hideLoader(requireActivity())
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (activity != null) {
                Utils.hideLoader(requireActivity())
            }
        }
        else -> {
        }

    }
}

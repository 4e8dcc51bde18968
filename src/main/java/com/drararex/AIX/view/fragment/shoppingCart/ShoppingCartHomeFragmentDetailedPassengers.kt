/*
 * Validates a passenger's profile through the booking view model and copies the returned pass
 * details onto the matching entry of the view model's detailed-passenger list. The loader is shown
 * first, then the call suspends on the async result and branches on its status. On success, four
 * fields of one list element are set and the loader is hidden. On a code or error result, the
 * loader is hidden and a session-timeout dialog opens when the code is 401.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.shoppingCart.ShoppingCartPassenger
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref

/**
 * Must run inside a coroutine because it awaits. On the success path, passengers.value must be
 * non-null, or the !! throws.
 */
internal suspend fun ShoppingCartHomeFragment.setDetailedPassengerDetails(
    validateProfileRequest: ValidateProfileRequest,
    passengers: Map.Entry<Int, ShoppingCartPassenger?>,
    adultCount: Ref.IntRef,
    infantCount: Ref.IntRef,
    childCount: Ref.IntRef,
    seniorCount: Ref.IntRef,
    studentCount: Ref.IntRef,
    doctorNursesCount: Ref.IntRef,
    extraSeatCount: Ref.IntRef,
    selectedPassengers: Ref.ObjectRef<String?>,
    defence: Ref.BooleanRef,
    passengerList: ArrayList<PassengerDetails>) {
    // requireActivity throws when the fragment is detached, so every loader and dialog call is
    // guarded by this null check.
    if (activity != null)
        Utils.showLoader(requireActivity())
    val getValidateProfileDetails = bookingViewModel.validateProfileDetailsAsync(ValidateProfileRequestWrapper(validateProfileRequest))
    val results = getValidateProfileDetails.await()
    when (results.status) {
        // Loading leaves the loader on, and this call does nothing else to hide it.
        Status.LOADING -> {
            if (activity != null)
                Utils.showLoader(requireActivity())
        }
        Status.SUCCESS -> {

            // The fields are set directly on the list's elements, and no new value is posted to
            // the list.
            val detailedPassengerDetailsIterator = bookingViewModel.getDetailedPassengers().value
            var index = 0
            if (detailedPassengerDetailsIterator != null) {
                // Last passenger whose key matches; stays 0 when none does
                for ((i, v) in detailedPassengerDetailsIterator.withIndex())
                    if (v.passengerKey == passengers.value!!.passengerKey) index = i
                // If data or neuPassInfo is null, the safe-call chain yields null, and toString()
                // stores the text "null" rather than an empty string.
                detailedPassengerDetailsIterator[index].neuEndDate =
                    results.data?.neuPassInfo?.endDate.toString()
                detailedPassengerDetailsIterator[index].neuStartDate =
                    results.data?.neuPassInfo?.startDate.toString()
                detailedPassengerDetailsIterator[index].neuPlanName =
                    results.data?.neuPassInfo?.planName.toString()
                detailedPassengerDetailsIterator[index].neuStatus =
                    results.data?.neuPassInfo?.status.toString()
            }
            if (activity != null) Utils.hideLoader(requireActivity())
        }
        Status.CODE -> {
            // The loader is hidden for every code, but the session dialog opens only on 401.
            if (activity != null) Utils.hideLoader(requireActivity())
            if (results.code == 401) {
                if (activity != null) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
            }
        }
        // Handled the same way as CODE.
        Status.ERROR -> {
            if (activity != null) Utils.hideLoader(requireActivity())
            if (results.code == 401) {
                if (activity != null)
                    Utils.sessionTimeOutDialog(requireActivity())

            }
        }
        else -> {}
    }

}

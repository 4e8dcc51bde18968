/*
 * Handles the result of a seat-block request made from the seat click handler. It waits for the
 * view model's result, then on success marks the clicked label as selected, records the seat for
 * the current passenger, refreshes the guest list and shows the new total fare. On a failed result
 * it shows the session-timeout dialog on code 401 or a snackbar, and every branch hides the seat
 * loader.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

// Blocks the seat and, on success, marks it as selected for the current passenger.
internal suspend fun ManageSeatSelectionFragment.SeatClickHandler.blockSeatForPassengerUi(
    seatBlockRequestWrapper: SeatBlockRequestWrapper,
    passengerSeat: ManageSeatSelectionFragment.PassengerSelectedSeat
) {

    val resource =
        fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)

    when (resource.status) {

        Status.SUCCESS -> {
                // The icon is loaded again unless this label is already the stored edge and its
                // designator is already in the selected list, so a repeat success on a seat that
                // is already selected skips the image load.
                if (edgeId != labelImgCenter.id || !fragment.selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)) {

                    // The seat type comes from the unit fare at position; "VIP Seats", compared
                    // ignoring case, gets the business-class icon, and any other type gets the
                    // generic Selected icon.
                    if (seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.seatType!!.equals("VIP Seats", true))
                    {
                        labelImgCenter.load(AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                    } else
                    {
                        labelImgCenter.load(AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Selected"])
                    }
                }
                // Stores this label as the current edge so the check above knows it the next time.
                edgeId = labelImgCenter.id
                tagName = labelImgCenter.tag.toString()
                fragment.selectedSeatList.add(passengerSeat.designator)

                // The map is keyed by passenger key, so a later block for the same passenger
                // replaces the earlier seat and the total below counts only one seat for that
                // passenger.
                fragment.passengerSeatMap[fragment.currentPassenger.pasKey] =
                    passengerSeat

                fragment.guestAdapter.notifyDataSetChanged()

                fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
                // Shows the sum of the passengers' seats; a seat with no price counts as 0.0.
                fragment.binding.textTotalFare.text =
                    Utils.fareStringCreation(
                        fragment.requireContext(),
                        fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 }
                    )

                fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
            }
        // For a CODE result, 401 opens the session-timeout dialog and any other code shows the
        // snackbar.
        Status.CODE -> {
            if (resource.code == 401) {
                fragment.activity?.let {
                    Utils.sessionTimeOutDialog(
                        it
                    )
                }
            } else {
                fragment.activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
            }
            fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
        else -> {
            // For any other status, 401 opens the dialog and the snackbar is shown as well.
            if (resource.code == 401)
                fragment.activity?.let {
                    Utils.sessionTimeOutDialog(
                        it
                    )
                }
            fragment.activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
            fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
    }

}

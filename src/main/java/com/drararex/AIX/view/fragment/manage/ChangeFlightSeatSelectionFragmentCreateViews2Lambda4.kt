/*
 * Asks the view model to block a seat and applies the result to the seat screen. On success it
 * swaps the labelImgF image to a selected icon and records the seat for the current passenger. It
 * then refreshes the guest list, sends the seat back to the view model and recomputes the total
 * fare. On failure it shows either a "Seat Not Blocked" snackbar or the session-timeout dialog.
 * Every branch hides the loading layout. All state it reads and writes lives on outer and
 * outer.fragment.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

class ChangeFlightSeatSelectionFragmentCreateViews2Lambda4(private val outer: ChangeFlightSeatSelectionFragmentCreateViews2, private val seatBlockRequestWrapper: SeatBlockRequestWrapper, private val passengerSeat: ChangeFlightSeatSelectionFragment.PassengerSelectedSeat) {
    suspend fun blockSeat() {
        val blockSeatRes = outer.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
        if (blockSeatRes.status == Status.SUCCESS) {
            // The icon is reloaded unless this view is already the last one marked and its seat
            // designator is already in selectedSeatList.
            if (outer.edgeId != outer.labelImgF.id || !outer.fragment.selectedSeatList.contains(outer.seatUnitLists[outer.items[outer.item].seatIndex].designator)) {
                // The tag match ignores case, so "vip seats" also gets the business-class icon.
                if (outer.labelImgF.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                    outer.labelImgF.load(AAIAppHelper.cmsBaseUrl + outer.fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                } else {
                    outer.labelImgF.load(AAIAppHelper.cmsBaseUrl + outer.fragment.seatIconList["Selected"])
                }
            }
            // Remembering this view in edgeId and tagName feeds the check above on the next call.
            outer.edgeId = outer.labelImgF.id
            outer.tagName = outer.labelImgF.tag.toString()
            outer.fragment.selectedSeatList.add(passengerSeat.designator)
            outer.fragment.passengerSeatMap[outer.fragment.currentPassenger.pasKey] = passengerSeat
            outer.fragment.guestAdapter.notifyDataSetChanged()
            outer.fragment.checkInViewModel.updateModifiedGuestSeat(seatBlockRequestWrapper, passengerSeat.position)
            // The fare sums price over every passenger in passengerSeatMap; for 300 and 450 it
            // formats 750. The !! throws if any price is null.
            outer.fragment.binding.textTotalFare.text =
                    Utils.fareStringCreation(outer.fragment.requireContext(),outer.fragment.passengerSeatMap.values.sumOf { it.price!! })
            outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else if (blockSeatRes.code != 401 && blockSeatRes.code != null) {
            if (blockSeatRes.code == 401 || blockSeatRes.code == null) {
                Utils.sessionTimeOutDialog(outer.fragment.requireActivity())
            }
            Utils.showSnackbar(outer.fragment.requireActivity(), "Seat Not Blocked")
            outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else {
            // 401: the session has expired
            Utils.sessionTimeOutDialog(outer.fragment.requireActivity())
            // Reached for a 401 or null code.
            outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
    }
}

/*
 * Handles the reply to a request that blocks the seat shown by labelImgF. On success it shows the
 * selected icon on that seat and frees the seat the current passenger held before. It then records
 * the new seat in selectedSeatList and passengerSeatMap, and refreshes the guest list, the view
 * model and the total fare. On a 401 or missing code it shows the session timeout dialog, and on
 * any other failure it shows a snackbar. Each of the three outcomes ends by hiding the seat
 * loader.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.manage.ChangeFlightSeatSelectionFragment.PassengerSelectedSeat

internal class ChangeFlightSeatSelectionFragmentCreateViews2_3(
    private val parent: ChangeFlightSeatSelectionFragmentCreateViews2,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
private val passengerSeat: PassengerSelectedSeat
) {

    /**
     * Suspends until blockSeatForPassengerAsync returns, so it must run inside a coroutine.
     */
    suspend fun blockSeat() {
        val result = parent.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
        if (result.status == Status.SUCCESS) {
            val currentId: Int? = parent.edgeId
            // If the last view marked selected is labelImgF itself, the icon is reloaded only when
            // the current item's seat designator is not already in selectedSeatList.
            if (currentId == parent.labelImgF.id) {
                if (parent.fragment.selectedSeatList.contains(parent.seatUnitLists[parent.items[parent.item].seatIndex].designator)) {
                    // seat is already shown as selected, icon stays as it is
                } else {
                    // The "VIP Seats" tag, in any case, selects the business-class horizontal
                    // icon; other tags use seatIconList["Selected"], both appended to cmsBaseUrl.
                    if (parent.labelImgF.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                        parent.labelImgF.load(AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                    } else {
                        parent.labelImgF.load(AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"])
                    }
                }
            } else {
                if (parent.labelImgF.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                    parent.labelImgF.load(AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                } else {
                    parent.labelImgF.load(AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"])
                }
            }
            // Stores labelImgF's id and tag for the next block to compare against.
            parent.edgeId = parent.labelImgF.id
            parent.tagName = parent.labelImgF.tag.toString()
            // drop the seat previously held by the current passenger
            val selectedSeat = parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey]
            parent.fragment.selectedSeatList.remove(selectedSeat?.designator)

            parent.fragment.selectedSeatList.add(passengerSeat.designator)
            parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey] = passengerSeat
            parent.fragment.guestAdapter.notifyDataSetChanged()
            // Passes the request and the seat position to the view model.
            parent.fragment.checkInViewModel.updateModifiedGuestSeat(seatBlockRequestWrapper, passengerSeat.position)
            // The total sums the passengers' seats; price!! throws on a seat with no price,
            // after the swap is already recorded.
            parent.fragment.binding.textTotalFare.text =
                Utils.fareStringCreation(parent.fragment.requireContext(), parent.fragment.passengerSeatMap.values.sumOf { it.price!! })
            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else if (result.code == 401 || result.code == null) {
            Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else {
            if (result.code == 401 || result.code == null) {
                Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
            }
            // Other failure codes leave the selection, map and icons as they were.
            Utils.showSnackbar(parent.fragment.requireActivity(), "Seat Not Blocked")
            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
    }

}

/*
 * Blocks a newly tapped seat for the current passenger in place of the seat they already hold. It
 * awaits the view model's block call, then updates the seat image and swaps the old designator for
 * the new one in the fragment's selected-seat list. It also stores the new seat in the passenger
 * map and recomputes the total fare. Failures are reported by dialog or snackbar, and the seat
 * loader is hidden on every outcome.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

/**
 * Seat-block action that replaces the current passenger's previously selected seat.
 */
internal class GuestSeatReplaceAction(
    private val outer: GuestSeatClickHandler2,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
    private val passengerSeat: ManageSeatSelectionFragment.PassengerSelectedSeat
) {
    suspend fun blockAndUpdate() {
        val blockTask =
            outer.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
        if (blockTask.status === Status.SUCCESS) {
            val isReseated: Int? = outer.edgeId.element
            val x = outer.labelImgF.id
            // The image is reloaded unless edgeId already holds this view's id and the seat's
            // designator is already listed.
            if (isReseated == null || isReseated != x || !outer.fragment.selectedSeatList.contains(
                    (outer.items[outer.item] as AbstractItem<SeatUnits>).seatIndex.let { it1 ->
                        outer.seatUnitLists[it1].designator
                    }
                )
            ) {
                val tagName: String = outer.labelImgF.tag.toString()

                if (tagName.equals("VIP Seats", true)) {
                    outer.labelImgF.load(
                        AAIAppHelper.cmsBaseUrl +
                                outer.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                    )
                } else {
                    outer.labelImgF.load(
                        AAIAppHelper.cmsBaseUrl + outer.fragment.seatIconList["Selected"]
                    )
                }

            }
            // edgeId and tagName are shared with the click handler, so the next tap sees this view
            // as the last selected one.
            outer.edgeId.element = outer.labelImgF.id
            outer.tagName.element = outer.labelImgF.tag.toString()


            val sn: String? = outer.fragment.currentPassenger.pasKey

            // Reads the passenger's current seat before it is overwritten. If there is no earlier
            // entry, seat is null.
            val passengerSelectedSeat = outer.fragment.passengerSeatMap.get(sn)
            val seat = passengerSelectedSeat?.designator

            // Removes the old designator before adding the new one. For example, moving from 12A
            // to 14C leaves 14C listed and drops 12A.
            outer.fragment.selectedSeatList.remove(seat)
            outer.fragment.selectedSeatList.add(passengerSeat.designator)
            // put overwrites the old seat, so the total loses its price. For example, an old seat
            // at 300.0 replaced by one at 500.0, with another passenger at 200.0, gives 700.0.
            outer.fragment.passengerSeatMap.put(sn, passengerSeat)
            outer.fragment.guestAdapter.notifyDataSetChanged()
            outer.fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
            // The total shows the sum of the passengers' seats; a seat with no price counts as 0.0.
            outer.fragment.binding.textTotalFare.text = Utils.fareStringCreation(
                outer.fragment.requireContext(),
                outer.fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 }
            )
            outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else if (blockTask.status === Status.CODE) {
            // A missing code is handled like a 401 and opens the session-timeout dialog instead of
            // the snackbar.
            if (blockTask.code == 401 || blockTask.code == null) {
                outer.fragment.activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
            } else {
                outer.fragment.activity?.let { it1 ->
                    Utils.showSnackbar(
                        it1,
                        "Seat Not Blocked"
                    )
                }
                outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
            }
        } else {

            // For any other status, a 401 or a missing code opens the timeout dialog, and the
            // snackbar is still shown after it.
            if (blockTask.code == 401 || blockTask.code == null) {
                outer.fragment.activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
            }

            outer.fragment.activity?.let { it1 ->
                Utils.showSnackbar(
                    it1,
                    "Seat Not Blocked"
                )
            }
            outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
    }

}

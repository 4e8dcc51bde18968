/*
 * Blocks a chosen seat through the fragment's view model. Once the seat is held, it updates the
 * tapped seat image, the fragment's selected-seat list and passenger-to-seat map, the guest list
 * and the total fare. All of this state belongs to the outer click handler and its fragment.
 * Because blockAndUpdate suspends on the block call, every UI change comes after the result, and
 * each result branch ends by hiding the seat loader.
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
 * Blocks the chosen seat for the current passenger and, on success,
 * marks it as selected and refreshes the guest list and total fare.
 */
internal class GuestSeatBlockAction(
    private val outer: GuestSeatClickHandler1,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
    private val passengerSeat: ManageSeatSelectionFragment.PassengerSelectedSeat
) {
    /**
     * Branches on the result status. SUCCESS applies the selection, CODE reports by the returned
     * code, and any other status always shows the failure snackbar.
     */
    suspend fun blockAndUpdate() {
        val blockTask =
            outer.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
        if (blockTask.status === Status.SUCCESS) {
            val isReseated: Int? = outer.edgeId.element
            val x = outer.labelImgA.id
            // The image is reloaded unless edgeId already holds this view's id and the seat's
            // designator is already listed. For example, a first tap, when edgeId is still null,
            // always reloads. This check runs before the new designator is added below.
            if (isReseated == null || isReseated != x || !outer.fragment.selectedSeatList.contains(
                    (outer.items[outer.item] as AbstractItem<SeatUnits>).seatIndex.let { it1 ->
                        outer.seatUnitLists[it1].designator
                    }
                )
            ) {
                val tagName: String = outer.labelImgA.tag.toString()

                // The tag is compared ignoring case. VIP seats get the business-class selected
                // icon and all other seats get the "Selected" icon, both loaded from the CMS base
                // URL.
                if (tagName.equals("VIP Seats", true)) {
                    outer.labelImgA.load(
                        AAIAppHelper.cmsBaseUrl +
                                outer.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                    )
                } else {
                    outer.labelImgA.load(
                        AAIAppHelper.cmsBaseUrl + outer.fragment.seatIconList["Selected"]
                    )
                }
            }
            // Stores this view's id and tag on the shared holders so the next tap compares against
            // them.
            outer.edgeId.element = outer.labelImgA.id
            outer.tagName.element = outer.labelImgA.tag.toString()
            val sn: String? = outer.fragment.currentPassenger.pasKey

            outer.fragment.selectedSeatList.add(passengerSeat.designator)
            // The map is keyed by passenger key, so put replaces any earlier entry and the total
            // counts one seat per passenger.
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
            // A 401 shows the session-timeout dialog; any other code shows a snackbar. The
            // loader is hidden either way.
            if (blockTask.code == 401) {
                outer.fragment.activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
            } else {
                outer.fragment.activity?.let { it1 ->
                    Utils.showSnackbar(
                        it1,
                        "Seat Not Blocked"
                    )
                }
            }
            outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else {

            // In this branch a 401 raises the session-timeout dialog, and the snackbar is still
            // shown after it.
            if (blockTask.code == 401) {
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

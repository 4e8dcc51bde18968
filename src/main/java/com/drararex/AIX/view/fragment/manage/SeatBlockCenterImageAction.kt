/*
 * Suspend action run after a tap on a seat's centre image. It asks the check-in view model to
 * block the seat, then applies the result through the parent handler and its fragment. On success
 * it loads the selected icon into labelImgCenter with Coil and records that view in the shared
 * edgeId and tagName holders. It then moves the current passenger's designator in
 * selectedSeatList, stores the seat in passengerSeatMap, refreshes the guest list and fare total,
 * and hides the loader. On failure it shows the session dialog, the snackbar or both, then hides
 * the loader. Every step touches views, so it has to be invoked on the main thread.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View

import coil.Coil
import coil.request.ImageRequest

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.manage.ManageSeatSelectionFragment.PassengerSelectedSeat

/**
 * Holds no state of its own; every read and write goes through parent or parent.fragment.
 */
internal class SeatBlockCenterImageAction(
    private val parent: SeatClickHandler3,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
    private val passengerSeat: PassengerSelectedSeat
) {
    suspend operator fun invoke() {
        // Suspends until the view model answers; only the status and code of the result are used
        // below.
        val identifiedResource =
            parent.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
        if (identifiedResource.status == Status.SUCCESS) {
            // edgeId holds the id of the view last marked selected. A repeat tap on this centre
            // image, while its seat is still in selectedSeatList, skips reloading the icon.
            if (parent.edgeId.element == parent.labelImgCenter.id && parent.fragment.selectedSeatList
                    .contains(
                        parent
                            .seatUnitLists[parent.items[parent.item].seatIndex].designator
                    )
            ) {
            } else {
                // Show the "selected" icon unless this seat is already the current selection
                val seatType = parent.seatUnitLists[parent.items[parent.item].seatIndex].unitFare?.get(
                    parent.position
                )?.seatType

                // The seat type comes from the fare at parent.position. A missing fare or
                // seatType counts as a non-VIP seat.
                if (seatType?.equals("VIP Seats", true) == true) {
                    val s =
                        AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                    val imageLoader =
                        Coil.imageLoader(parent.labelImgCenter.context)
                    // Coil loads asynchronously into labelImgCenter, so the icon may appear after
                    // the bookkeeping below has finished.
                    val request = ImageRequest.Builder(parent.labelImgCenter.context)
                        .data(s)
                        .target(parent.labelImgCenter)
                        .build()
                    imageLoader.enqueue(request)
                } else {
                    val s =
                        AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"]
                    val imageLoader =
                        Coil.imageLoader(parent.labelImgCenter.context)
                    val request = ImageRequest.Builder(parent.labelImgCenter.context)
                        .data(s)
                        .target(parent.labelImgCenter)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
            // Record this view as the current selection; the check above reads edgeId on the next
            // tap.
            parent.edgeId.element = parent.labelImgCenter.id
            parent.tagName.element = parent.labelImgCenter.tag.toString()
            // Read before passengerSeatMap is overwritten below. Reading it afterwards would
            // return the new seat, and its designator would be removed instead.
            val previousDesignator = parent.fragment.passengerSeatMap[
                parent.fragment.currentPassenger.pasKey!!
            ]?.designator

            // The swap keeps one designator per passenger: moving from 12A to 14C turns 12A and
            // 20B into 20B and 14C.
            parent.fragment.selectedSeatList.remove(previousDesignator)
            parent.fragment.selectedSeatList.add(passengerSeat.designator!!)

            // Replacing the entry keeps one seat per passenger key, which the fare total below
            // relies on.
            parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey!!] =
                passengerSeat
            // Refresh the guest rows after the map changes so they show the new seat.
            parent.fragment.guestAdapter.notifyDataSetChanged()
            parent.fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
            // The total is the sum of the passengers' seats; a seat with no price counts as 0.0.
            parent.fragment.binding.textTotalFare.text = Utils.fareStringCreation(parent.fragment.requireContext(), parent.fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 })
            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else {
            // For Status.CODE a 401 or a missing code shows the session dialog.
            if (identifiedResource.status == Status.CODE && (identifiedResource.code == 401 || identifiedResource.code == null)) {
                parent.fragment.activity?.let { Utils.sessionTimeOutDialog(activity = it) }
                parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
            } else {
                // Every other failure, another code included, shows the snackbar and hides the
                // loader.
                if (identifiedResource.code == 401 || identifiedResource.code == null)
                    parent.fragment.activity?.let { Utils.sessionTimeOutDialog(activity = it) }
                parent.fragment.activity?.let {
                    Utils.showSnackbar(
                        it,
                        "Seat Not Blocked"
                    )
                }
                parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
            }
        }
    }
}

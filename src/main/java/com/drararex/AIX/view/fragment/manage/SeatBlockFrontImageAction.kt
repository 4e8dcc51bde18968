/*
 * Suspend action run after a tap on a seat's front image; it asks the check-in view model to block
 * the seat and applies the result through the parent handler and its fragment. On success it loads
 * the selected icon into labelImgF with Coil, records that view in edgeId and tagName, adds the
 * designator, stores the seat under the current passenger's key, updates the guest list and total,
 * and hides the loader. Failures show the session dialog, the snackbar or both. Every step touches
 * views, so it has to be invoked on the main thread.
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
 * Holds no state itself; all reads and writes go through parent and parent.fragment.
 */
internal class SeatBlockFrontImageAction(
    private val parent: SeatClickHandler2,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
    private val passengerSeat: PassengerSelectedSeat
) {
    suspend operator fun invoke() {
        // Suspends until the view model answers; only the status and code are used.
        val identifiedResource =
            parent.fragment.checkInViewModel.blockSeatForPassengerAsync(
                seatBlockRequestWrapper
            )
        if (identifiedResource.status == Status.SUCCESS) {
            // A repeat tap on labelImgF, while it is the recorded edge and its designator is still
            // selected, skips the icon reload.
            if (parent.edgeId.element == parent.labelImgF.id && parent.fragment.selectedSeatList.contains(
                    parent.seatUnitLists[parent.items[parent.item].seatIndex].designator
                )
            ) {
            } else {
                // Show the "selected" icon unless this seat is already the current selection
                if (parent.labelImgF.tag.toString()
                        .equals("VIP Seats", ignoreCase = true)
                ) {
                    val imageUrl =
                        AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                    val imageLoader = Coil.imageLoader(parent.labelImgF.context)
                    val request = ImageRequest.Builder(parent.labelImgF.context)
                        .data(imageUrl)
                        .target(parent.labelImgF)
                        .build()
                    // Coil enqueues the load, so the icon may arrive after the bookkeeping below.
                    imageLoader.enqueue(request)
                } else {
                    val imageUrl =
                        AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"]
                    val imageLoader = Coil.imageLoader(parent.labelImgF.context)
                    val request = ImageRequest.Builder(parent.labelImgF.context)
                        .data(imageUrl)
                        .target(parent.labelImgF)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
            // The next tap compares against this id in the check above.
            parent.edgeId.element = parent.labelImgF.id
            parent.tagName.element = parent.labelImgF.tag.toString()
            // designator and pasKey must be non-null here. A null throws after the icon request
            // has already been queued. The total sums the passengers' seats, a seat with no price as 0.0.
            parent.fragment.selectedSeatList.add(passengerSeat.designator!!)
            // There is one entry per passenger key. Moving a passenger from a 300.0 seat to a
            // 200.0 seat replaces the entry, so the total falls from 300.0 to 200.0.
            parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey!!] =
                passengerSeat
            // Refresh the guest rows after the map update so they show the new seat.
            parent.fragment.guestAdapter.notifyDataSetChanged()
            parent.fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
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

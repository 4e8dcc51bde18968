/*
 * Handles a tap on a seat dialog: it closes the dialog, shows the tapped seat's fare, and then
 * either releases that seat or asks the view model to block it for the fragment's current
 * passenger. The tapped seat is found through the parent listener's items, item, seatUnitLists and
 * position. The result is recorded in the fragment's shared selectedSeatList and passengerSeatMap,
 * which together track which passenger holds which designator. A seat already in selectedSeatList
 * is released only when it is the current passenger's own seat. Any other seat is blocked in a
 * coroutine, replacing the passenger's earlier seat if the map holds one, and the loader shown at
 * the start is hidden when each coroutine path ends with the view still present.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Takes the parent listener, which supplies every seat lookup and fragment reference used here,
 * and the dialog that the click dismisses.
 */
class SeatClickListener(
    private val parent: SeatItemClickListener,
    private val dialog: Dialog,
) :
    View.OnClickListener {
    /**
     * The dialog is dismissed before any other work, so it is closed whether the seat is later
     * released, blocked, refused, or left alone.
     */
    override fun onClick(view: View) {
        dialog.dismiss()

        // The text is the currency string followed directly by the integer part of the fare at
        // parent.position in the tapped unit's unitFare. For example, a price of 450.75 is shown
        // as 450, because toInt truncates. If unitFare or its price is null, the interpolated fare
        // reads "null".
        Toast.makeText(
            parent.fragment.requireContext(),
            "Seat Fare : ${Utils.getString(parent.fragment.requireContext(), "CurrencyCode")
            }${(parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex] as SeatUnits)
                .unitFare?.get(parent.position)?.price?.toInt()}",
            Toast.LENGTH_SHORT
        ).show()

        // The loader is shown before the branches, so every path that should end the wait must
        // hide it again.
        parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = true

        // The AbstractItem at parent.item gives a seatIndex into seatUnitLists. Both casts throw
        // ClassCastException if those entries are of other types.
        val currentSelectedSeat =
            (parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex] as SeatUnits)
        val passengerTypeCode = parent.fragment.currentPassenger.passengerType
        // The list holds designators taken by any passenger, so a match means the tapped seat is
        // already held.
        if (parent.fragment.selectedSeatList.contains(currentSelectedSeat.designator)) {
            val selectedSeat =
                parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey]
            // A passenger with no map entry gives a null designator, which never equals the tapped
            // one, so that case goes to the else branch.
            if (selectedSeat?.designator == currentSelectedSeat.designator) {

                // The unit key comes from the passenger's stored seat, found by its own seatIndex.
                // A fresh PassengerSelectedSeat describes the tapped seat, and here both refer to
                // the same designator. This branch does not hide the loader itself.
                parent.fragment.unSelectSeat(
                    parent.fragment.currentPassenger.pasKey,
                    ((parent.seatUnitLists[selectedSeat!!.seatIndex] as SeatUnits)).unitKey!!,
                    selectedSeat = parent.fragment.PassengerSelectedSeat(
                        (parent.items[parent.item] as AbstractItem).seatIndex,
                        position = parent.item,
                        designator = currentSelectedSeat.designator!!,
                        price = currentSelectedSeat.unitFare?.get(parent.position)?.price,
                        passengerTypeCode = passengerTypeCode,
                    )
                )
                // The total drops to 0.0 because the passenger no longer holds a seat after the
                // release.
                parent.fragment.binding.textTotalFare.text =
                    Utils.fareStringCreation(parent.fragment.requireContext(), 0.0)
            } else {
                // The seat belongs to another passenger; nothing to do
                parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = false
                return
            }

        } else if (parent.fragment.passengerSeatMap.containsKey(parent.fragment.currentPassenger.pasKey)) {
            // Reached when the passenger already holds a seat and taps a free one. The old seat is
            // replaced only after the block call succeeds.
            val selectedSeat = parent.fragment.PassengerSelectedSeat(
                (parent.items[parent.item] as AbstractItem).seatIndex,
                position = parent.item,
                designator = currentSelectedSeat.designator!!,
                price = currentSelectedSeat.unitFare?.get(parent.position)?.price,
                passengerTypeCode = passengerTypeCode,
            )
            // This is the amount sent with the request and later shown as the total. It is 0.0 for
            // the seat already recorded in the PNR data; otherwise it is the fare, which is null
            // when unitFare or its price is missing.
            var freeSeatWrapper: Double? = 0.0
            // This is the seat stored in the PNR data for this passenger, on the journey matching
            // args.journeyKey and the segment at args.segIndex. Any missing link in the chain
            // gives null, so the comparison below fails.
            val autoSeat =
                parent.fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }
                    ?.segments?.get(parent.fragment.args.segIndex)
                    ?.passengerSegment?.get(parent.fragment.currentPassenger.pasKey)?.seats?.find { it.passengerKey == parent.fragment.currentPassenger.pasKey }
            // The segment key is read from the same journey and segment and is used to match the
            // passenger's history seat record.
            val segmentKey =
                parent.fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }
                    ?.segments?.get(parent.fragment.args.segIndex)?.segmentKey
            // Re-selecting the passenger's already assigned seat is blocked free of charge
            val blockSeatRequest = if (autoSeat?.unitDesignator == currentSelectedSeat.designator) {
                // The history record must match the passenger, the journey and the segment. Only
                // its isAutoAssigned flag separates the two requests built below.
                val autoAssignUnit =
                    parent.fragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { it.passengerKey == parent.fragment.currentPassenger.pasKey && it.journeyKey == parent.fragment.args.journeyKey && it.segmentKey == segmentKey }
                freeSeatWrapper = 0.0
                if (autoAssignUnit != null && autoAssignUnit.isAutoAssigned) {
                    // Both requests for the recorded seat use PreSeatAssignment. They differ only
                    // in isAutoAssigned.
                    SeatBlockRequest(
                        parent.fragment.args.journeyKey,
                        Utils.getString(
                            parent.fragment.requireContext(),
                            "CurrencyCode"
                        ).toString(),
                        seatAssignmentMode = "PreSeatAssignment",
                        isAutoAssigned = true
                    )
                } else SeatBlockRequest(
                    parent.fragment.args.journeyKey,
                    Utils.getString(parent.fragment.requireContext(), "CurrencyCode").toString(),
                    seatAssignmentMode = "PreSeatAssignment",
                    isAutoAssigned = false
                )
            } else {
                // A seat other than the recorded one is charged at its fare entry.
                freeSeatWrapper = selectedSeat.price
                // A newly chosen seat is sent with an empty assignment mode.
                SeatBlockRequest(
                    parent.fragment.args.journeyKey,
                    Utils.getString(
                        parent.fragment.requireContext(),
                        "CurrencyCode"
                    ).toString(),
                    seatAssignmentMode = "",
                    isAutoAssigned = false
                )
            }
            // The same wrapper goes to the block call and, on success, to updateGuestSeat. A null
            // anonymous token is sent as the text "null", because it is placed in a string
            // template.
            val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                blockSeatRequest,
                parent.fragment.currentPassenger.pasKey,
                currentSelectedSeat.unitKey!!,
                "${parent.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken}",
                selectedSeat.designator,
                parent.fragment.args.segIndex,
                freeSeatWrapper
            )
            // The block call runs in a fresh MainScope that is never cancelled; its UI updates
            // are skipped once the fragment's view is gone. The trailing bottomFixedBar line
            // runs before this coroutine finishes.
            MainScope().launch {
                // The coroutine suspends here until the view model returns a result with a status
                // and an optional code.
                val seat = parent.fragment.checkInViewModel.blockSeatForPassengerAsync(
                    seatBlockRequestWrapper
                )
                if (parent.fragment.view == null) return@launch
                if (seat.status == Status.SUCCESS) {
                    // The icon is reloaded only when no view has been marked yet, or when the
                    // marked view differs from labelImgA. Tapping the same view again keeps its
                    // current image.
                    if (parent.edgeId == null || parent.edgeId != parent.labelImgA.id) {
                        // A tag equal to "VIP Seats", ignoring case, gets the business-class
                        // selected icon. Other tags get the "Selected" entry of seatIconList, and
                        // a missing entry appends "null" to the base URL.
                        if (parent.labelImgA.tag.toString().equals("VIP Seats", true)) {
                            parent.labelImgA.load(
                                AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz,
                            )

                        } else {
                            parent.labelImgA.load(
                                (AAIAppHelper.cmsBaseUrl
                                        + parent.fragment.seatIconList["Selected"])
                            )

                        }

                    }
                    // edgeId and tagName remember the last view marked as selected, and the check
                    // above reads them on the next successful block.
                    parent.edgeId = parent.labelImgA.id
                    parent.tagName = parent.labelImgA.tag.toString()

                    // The passenger's old designator is removed before the new one is added, so
                    // each passenger keeps one designator in the shared list.
                    parent.fragment.selectedSeatList.remove(
                        parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey]?.designator
                    )
                    parent.fragment.selectedSeatList.add(selectedSeat.designator)
                    parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey] =
                        selectedSeat

                    // The guest list is redrawn in full so it shows the passenger's new seat from
                    // passengerSeatMap.
                    parent.fragment.guestAdapter.notifyDataSetChanged()
                    // The view model's record of the guest's seat is updated with the same wrapper
                    // that was just blocked.
                    parent.fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
                    // The total shows the amount sent: 0.0 for the booked seat or a seat with
                    // no fare entry at parent.position.
                    parent.fragment.binding.textTotalFare.text =
                        Utils.fareStringCreation(
                            parent.fragment.requireContext(),
                            freeSeatWrapper ?: 0.0
                        )




                    parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = false

                } else {

                    // Both failure kinds show the session timeout dialog when the code is 401 or
                    // missing. Only the non-CODE failure also shows the "Seat Not Blocked"
                    // snackbar.
                    if (seat.status == Status.CODE) {
                        // For example, a CODE failure with code 500 only hides the loader and
                        // shows no message.
                        if (seat.code == 401 || seat.code == null) {
                            parent.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(
                                    it
                                )
                            }
                        }
                        parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = false
                    } else {
                        if (seat.code == 401 || seat.code == null) {
                            parent.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(
                                    it
                                )
                            }
                        }

                        // The snackbar appears even after a session timeout dialog has been opened
                        // for 401 or a missing code.
                        parent.fragment.activity?.let {
                            Utils.showSnackbar(
                                it,
                                "Seat Not Blocked"
                            )
                        }
                        parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = false




                    }
                }

            }

        } else {
            // Reached when the passenger has no seat yet. The request is built exactly as in the
            // branch above, but there is no old designator to remove on success.
            val selectedSeat = parent.fragment.PassengerSelectedSeat(
                (parent.items[parent.item] as AbstractItem).seatIndex,
                position = parent.item,
                designator = currentSelectedSeat.designator!!,
                price = currentSelectedSeat.unitFare?.get(parent.position)?.price,
                passengerTypeCode = passengerTypeCode,
            )
            var freeSeatWrapper: Double? = 0.0
            val autoSeat =
                parent.fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }
                    ?.segments?.get(parent.fragment.args.segIndex)
                    ?.passengerSegment?.get(parent.fragment.currentPassenger.pasKey)?.seats?.find { it.passengerKey == parent.fragment.currentPassenger.pasKey }
            val segmentKey =
                parent.fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }
                    ?.segments?.get(parent.fragment.args.segIndex)?.segmentKey
            // The recorded seat is sent with PreSeatAssignment at an amount of 0.0. Any other seat
            // is sent with an empty mode and its fare.
            val blockSeatRequest = if (autoSeat?.unitDesignator == currentSelectedSeat.designator) {
                val autoAssignUnit =
                    parent.fragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { it.passengerKey == parent.fragment.currentPassenger.pasKey && it.journeyKey == parent.fragment.args.journeyKey && it.segmentKey == segmentKey }
                freeSeatWrapper = 0.0
                if (autoAssignUnit != null && autoAssignUnit.isAutoAssigned) {
                    SeatBlockRequest(
                        parent.fragment.args.journeyKey,
                        Utils.getString(
                            parent.fragment.requireContext(),
                            "CurrencyCode"
                        ).toString(),
                        seatAssignmentMode = "PreSeatAssignment",
                        isAutoAssigned = true
                    )
                } else SeatBlockRequest(
                    parent.fragment.args.journeyKey,
                    Utils.getString(parent.fragment.requireContext(), "CurrencyCode").toString(),
                    seatAssignmentMode = "PreSeatAssignment",
                    isAutoAssigned = false
                )
            } else {
                freeSeatWrapper = selectedSeat.price
                SeatBlockRequest(
                    parent.fragment.args.journeyKey,
                    Utils.getString(
                        parent.fragment.requireContext(),
                        "CurrencyCode"
                    ).toString(),
                    seatAssignmentMode = "",
                    isAutoAssigned = false
                )
            }
            val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                blockSeatRequest,
                parent.fragment.currentPassenger.pasKey,
                currentSelectedSeat.unitKey!!,
                "${parent.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken}",
                selectedSeat.designator,
                parent.fragment.args.segIndex,
                freeSeatWrapper
            )
            // As in the branch above, the call runs in a new MainScope, and UI updates stop if the
            // fragment's view has been destroyed.
            MainScope().launch {

                val seat = parent.fragment.checkInViewModel.blockSeatForPassengerAsync(
                    seatBlockRequestWrapper
                )
                if (parent.fragment.view == null) return@launch
                if (seat.status == Status.SUCCESS) {

                    // This branch runs only when the designator was absent from selectedSeatList
                    // at tap time. The extra check therefore reloads the icon even when edgeId
                    // already matches, unless the designator was added while the call ran.
                    if (parent.edgeId == null || parent.edgeId != parent.labelImgA.id || !parent.fragment.selectedSeatList.contains(
                            currentSelectedSeat.designator
                        )
                    ) {
                        if (parent.labelImgA.tag.toString().equals("VIP Seats", true)) {
                            parent.labelImgA.load(
                                (AAIAppHelper.cmsBaseUrl
                                        + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                                        )
                            )
                        } else {

                            parent.labelImgA.load(
                                (AAIAppHelper.cmsBaseUrl
                                        + parent.fragment.seatIconList["Selected"])
                            )
                        }


                    }
                    parent.edgeId = parent.labelImgA.id
                    parent.tagName = parent.labelImgA.tag.toString()
                    // The designator is added without removing anything, since the passenger held
                    // no seat before.
                    parent.fragment.selectedSeatList.add(selectedSeat.designator)
                    parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey] =
                        selectedSeat
                    parent.fragment.guestAdapter.notifyDataSetChanged()
                    parent.fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
                    // The total shows the amount sent with the request, and a null fare is shown
                    // as 0.0.
                    parent.fragment.binding.textTotalFare.text =
                        Utils.fareStringCreation(
                            parent.fragment.requireContext(),
                            freeSeatWrapper ?: 0.0
                        )

                    parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = false

                } else {

                    // Failures are handled the same way as in the replacing branch: 401 or a
                    // missing code opens the timeout dialog, and only non-CODE failures show the
                    // snackbar.
                    if (seat.status == Status.CODE) {
                        if (seat.code == 401 || seat.code == null) {
                            parent.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(
                                    it
                                )
                            }


                        }
                        parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = false
                    } else {
                        if (seat.code == 401 || seat.code == null) {
                            parent.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(
                                    it
                                )
                            }
                        }
                        parent.fragment.activity?.let {
                            Utils.showSnackbar(
                                it,
                                "Seat Not Blocked"
                            )
                        }
                        parent.fragment.binding.loaderSeats.myLoadingLayout.isVisible = false
                    }
                }

            }

        }
        // The bar is shown on every path except the early return for a seat held by another
        // passenger, and this includes the release branch.
        parent.fragment.binding.bottomFixedBar.isVisible = true


    }
}

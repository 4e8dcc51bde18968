/*
 * Handles a tap inside a seat's confirmation dialog during check-in. It closes the dialog and
 * shows the seat's fare. It then does one of three things: releases the current passenger's own
 * seat, ignores a seat held by another passenger, or asks the check-in view model to block the
 * tapped seat. The tapped unit and its fare are found through parent's items, seatUnitLists,
 * itemIndex and position. The seat state shared with the rest of the screen lives in the
 * fragment's selectedSeatList and passengerSeatMap. A block request is built from the booking data
 * in withPnrData and sent from a main-thread coroutine, and only a SUCCESS result changes the seat
 * icon, the shared seat state, the guest list and the total fare.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View
import android.widget.Toast
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Each instance is bound to one dialog and one parent; the indices that locate the tapped seat are
 * read from parent each time they are needed, at click time.
 */
class SeatDialogClickListener(
    private val parent: SeatCreateViewsListener,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Chooses the outcome from two shared structures. A designator in selectedSeatList means some
     * passenger holds that seat, and passengerSeatMap says whether that passenger is the current
     * one and whether they already hold any seat. Every path dereferences currentPassenger with
     * !!, so a click while no passenger is current throws.
     */
    override fun onClick(v: View) {

        // Dismissed first, so the dialog is closed on every path, including the early return for a
        // seat held by someone else.
        dialog.dismiss()

        // The fare is the unitFare entry at parent.position, truncated to an integer, so a price
        // of 450.75 shows as the currency code followed by 450. If the entry or its price is
        // missing, the null result is printed as the text null.
        Toast.makeText(
            parent.fragment.requireContext(),
            "Seat Fare : ${Utils.getString(parent.fragment.requireContext(), "CurrencyCode")}${
                (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).unitFare?.get(
                    parent.position
                )?.price?.toInt().toString()
            }", Toast.LENGTH_SHORT
        ).show()
        // The overlay stays up until a branch hides it; on the request paths that happens only
        // inside the coroutine, after the server has answered.
        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE

        // Membership alone does not say whose seat this is; the nested check compares it with the
        // current passenger's entry in passengerSeatMap.
        if (parent.fragment.selectedSeatList.contains((parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator)) {
            if (parent.fragment.passengerSeatMap[parent.fragment.currentPassenger!!.pasKey]?.designator == (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator) {
                // Tapping the passenger's own seat releases it. The unit key is looked up through
                // the map entry's seatIndex, which points at the same unit as the tapped item
                // because the designators just matched.
                parent.fragment.unSelectSeat(
                    parent.fragment.currentPassenger!!.pasKey!!,
                    parent.seatUnitLists[parent.fragment.passengerSeatMap[parent.fragment.currentPassenger!!.pasKey]!!.seatIndex].unitKey!!,
                    parent.fragment.PassengerSelectedSeat(
                        (parent.items[parent.itemIndex] as AbstractItem).seatIndex,
                        parent.itemIndex,
                        (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator!!,
                        (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).unitFare?.get(
                            parent.position
                        )?.price, parent.fragment.currentPassenger!!.passengerType
                    )
                )

                // After a release the total is reset to zero, not to any remaining fare.
                val js = 0.0
                parent.fragment.binding.textTotalFare.text = Utils.fareStringCreation(
                    parent.fragment.requireContext(),
                    js
                )


            } else {
                // The seat belongs to another passenger, so no request is made; returning here
                // also skips showing bottomFixedBar at the end of onClick.
                parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                return
            }


        } else {
            // The tapped seat is free. This branch covers a passenger who already holds a seat, so
            // a success must also free the old designator. The else branch further down handles a
            // passenger with no seat yet.
            if (parent.fragment.passengerSeatMap.containsKey(parent.fragment.currentPassenger!!.pasKey)) {
                // The designator is forced non-null with !!, while the price stays null when
                // unitFare has no entry at parent.position.
                val selectedSeat = parent.fragment.PassengerSelectedSeat(
                    (parent.items[parent.itemIndex] as AbstractItem).seatIndex,
                    parent.itemIndex,
                    (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator!!,
                    (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).unitFare?.get(
                        parent.position
                    )?.price,
                    parent.fragment.currentPassenger!!.passengerType
                )
                // Starts as the listed fare and becomes 0.0 only when the passenger picks the seat
                // recorded in the booking.
                var zeroPrice = selectedSeat.price
                // Walks the booking data: the journey whose key matches the screen arguments, the
                // segment at segIndex, this passenger's segment entry, and the seat carrying their
                // key. Any missing link yields null.
                val originalSeat =
                    (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }?.segments?.get(
                        parent.fragment.args.segIndex
                    )?.passengerSegment?.get(
                        parent.fragment.currentPassenger!!.pasKey
                    )?.seats?.find { it.passengerKey == parent.fragment.currentPassenger!!.pasKey }
                val oldSeatDesignator = originalSeat?.unitDesignator

                // The tapped designator is already known to be non-null, so a booking with no
                // recorded seat always takes the else branch. Example: booked on 12C, tapping 12C
                // sends PreSeatAssignment at zero cost, while tapping 14A sends an empty
                // assignment type at 14A's fare.
                val blockSeatRequestBody = if ((parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator == oldSeatDesignator) {
                    val segmentKey = (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }?.segments?.get(
                        parent.fragment.args.segIndex
                    )?.segmentKey

                    // The seat-history entry for the same passenger, journey and segment tells
                    // whether the booked seat was auto-assigned; a missing entry counts as not
                    // auto-assigned.
                    val isSeatAvailablePartnerSeat =
                        (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.autoSeat?.passengersHistorySeats?.find { it.passengerKey == parent.fragment.currentPassenger!!.pasKey && it.journeyKey == parent.fragment.args.journeyKey && it.segmentKey == segmentKey }

                    // Keeping the passenger's original seat is not charged
                    zeroPrice = 0.0
                    // The two requests differ only in their last argument, which carries the
                    // auto-assigned flag.
                    if (isSeatAvailablePartnerSeat?.isAutoAssigned == true) {
                        // requireContext returns a context or throws, so this let block always
                        // runs, and the !! on blockSeatRequestBody below never meets a null from
                        // it.
                        parent.fragment.requireContext()?.let {
                            val currencyCode = Utils.getString(it, "CurrencyCode").toString()
                            SeatBlockRequest(
                                parent.fragment.args.journeyKey,
                                currencyCode,
                                false,
                                "PreSeatAssignment",
                                true
                            )
                        }
                    } else {
                        parent.fragment.requireContext()?.let {
                            val currencyCode = Utils.getString(it, "CurrencyCode").toString()
                            SeatBlockRequest(
                                parent.fragment.args.journeyKey,
                                currencyCode,
                                false,
                                "PreSeatAssignment",
                                false
                            )
                        }
                    }
                } else {
                    // Any seat other than the booked one is sent with an empty assignment type and
                    // the flag false.
                    parent.fragment.requireContext()?.let {
                        val currencyCode = Utils.getString(it, "CurrencyCode").toString()
                        SeatBlockRequest(
                            parent.fragment.args.journeyKey,
                            currencyCode,
                            false,
                            "",
                            false
                        )
                    }
                }

                // anonymousToken passes through toString, so a missing token is sent as the text
                // null. zeroPrice is the amount sent with the request.
                val seatBlockRequestBody = SeatBlockRequestWrapper(
                    blockSeatRequestBody!!,
                    parent.fragment.currentPassenger!!.pasKey!!,
                    (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).unitKey!!,
                    (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken.toString(),
                    selectedSeat.designator,
                    parent.fragment.args.segIndex,
                    zeroPrice
                )

                // The call suspends inside the coroutine, so onClick itself returns and
                // bottomFixedBar becomes visible before the server answers. This scope is created
                // here and is not tied to the fragment's lifecycle, which is why the view is
                // checked once the call returns.
                MainScope().launch {
                    val result =
                        parent.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestBody)
                    // If the fragment's view is gone, binding and the adapter are not touched, and
                    // the result is dropped without updating any state.
                    if (parent.fragment.view == null) return@launch
                    when (result.status) {
                        Status.SUCCESS -> {
                            // The icon is reloaded only when the last selected edge is not this
                            // label; if it already is, the image stays as it is.
                            if (parent.edgeId.value == null || parent.edgeId.value != parent.labelImgF.id) {

                                // The label's tag picks the icon. A tag equal to VIP Seats,
                                // ignoring case, gets the business-class selected icon, and every
                                // other tag gets the Selected entry of seatIconList. Both are
                                // prefixed with the CMS base URL.
                                if (parent.labelImgF.tag.toString()
                                        .equals("VIP Seats", true)
                                ) {
                                    Coil.imageLoader(parent.labelImgF.context).enqueue(
                                        ImageRequest.Builder(parent.labelImgF.context)
                                            .data(
                                                "${AAIAppHelper.getCmsBaseUrl()}${
                                                    parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                                                }"
                                            ).target(
                                                parent.labelImgF
                                            ).build()
                                    )
                                } else {
                                    Coil.imageLoader(parent.labelImgF.context).enqueue(
                                        ImageRequest.Builder(parent.labelImgF.context)
                                            .data(
                                                "${AAIAppHelper.getCmsBaseUrl()}${
                                                    parent.fragment.seatIconList["Selected"]
                                                }"
                                            ).target(
                                                parent.labelImgF
                                            ).build()
                                    )
                                }
                            }
                            // Recorded after the icon request, so a later success on the same
                            // label skips the reload.
                            parent.edgeId.value = parent.labelImgF.id
                            parent.tagName.value = parent.labelImgF.tag.toString()
                            // Read before the map entry is overwritten below. This is the
                            // passenger's previous seat, and removing its designator lets other
                            // passengers pick it.
                            val unSelectSeat =
                                parent.fragment.passengerSeatMap[parent.fragment.currentPassenger!!.pasKey]
                            parent.fragment.selectedSeatList.remove(unSelectSeat?.designator)
                            parent.fragment.selectedSeatList.add(selectedSeat.designator)
                            parent.fragment.passengerSeatMap[parent.fragment.currentPassenger!!.pasKey] =
                                selectedSeat

                            // Redraws the whole guest list so the passenger's new seat appears.
                            parent.fragment.guestAdapter.notifyDataSetChanged()

                            // Hands the view model the same request body the server just accepted,
                            // so its copy of the passenger's seat matches the screen.
                            parent.fragment.checkInViewModel.updateGuestSeat(
                                seatBlockRequestBody
                            )
                            // The total shows the amount sent: zero for the booked seat, and zero
                            // for a seat with no fare at parent.position, whose request above
                            // already went through with a null price.
                            parent.fragment.binding.textTotalFare.text =
                                Utils.fareStringCreation(
                                    parent.fragment.requireContext(),
                                    zeroPrice ?: 0.0
                                )

                            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                                View.GONE
                        }

                        // A CODE result only reacts to an expired session (401) and clears the
                        // loader; unlike the branch below, it shows no message.
                        Status.CODE -> {
                            if (result.code == 401) {
                                parent.fragment.activity?.let { activity ->
                                    Utils.sessionTimeOutDialog(activity)
                                }
                            }
                            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                                View.GONE
                        }

                        else -> {
                            // Any other status shows the session dialog on 401 and always shows
                            // Seat Not Blocked; selectedSeatList and passengerSeatMap stay as they
                            // were.
                            if (result.code == 401) {
                                parent.fragment.activity?.let { activity ->
                                    Utils.sessionTimeOutDialog(activity)
                                }
                            }
                            parent.fragment.activity?.let { activity ->
                                Utils.showSnackbar(
                                    activity, "Seat Not Blocked"
                                )
                            }
                            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                                View.GONE
                        }
                    }
                }
            } else {
                // Builds the request the same way as the branch above, for a passenger who has no
                // entry in passengerSeatMap.
                val selectedSeat = parent.fragment.PassengerSelectedSeat(
                    (parent.items[parent.itemIndex] as AbstractItem).seatIndex,
                    parent.itemIndex,
                    (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator!!,
                    (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).unitFare?.get(
                        parent.position
                    )?.price,
                    parent.fragment.currentPassenger!!.passengerType
                )


                var zeroPrice = selectedSeat.price

                val originalSeat =
                    (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }?.segments?.get(
                        parent.fragment.args.segIndex
                    )?.passengerSegment?.get(
                        parent.fragment.currentPassenger!!.pasKey
                    )?.seats?.find { it.passengerKey == parent.fragment.currentPassenger!!.pasKey }
                val oldSeatDesignator = originalSeat?.unitDesignator

                // Example: a passenger booked on 7B who taps 7B sends 0.0, while tapping 9D sends
                // 9D's listed fare.
                val blockSeatRequestBody = if ((parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator == oldSeatDesignator) {
                    // Keeping the passenger's original seat is not charged
                    zeroPrice = 0.0

                    val segmentKey =
                        (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.find { it.journeyKey == parent.fragment.args.journeyKey }?.segments?.get(
                            parent.fragment.args.segIndex
                        )?.segmentKey

                    // With no history entry the comparison below is false, and the request carries
                    // false for the auto-assigned flag.
                    val isSeatAvailablePartnerSeat =
                        (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.autoSeat?.passengersHistorySeats?.find { it.passengerKey == parent.fragment.currentPassenger!!.pasKey && it.journeyKey == parent.fragment.args.journeyKey && it.segmentKey == segmentKey }
                    if (isSeatAvailablePartnerSeat?.isAutoAssigned == true) {
                        parent.fragment.requireContext()?.let {
                            val currencyCode = Utils.getString(it, "CurrencyCode").toString()
                            SeatBlockRequest(
                                parent.fragment.args.journeyKey,
                                currencyCode,
                                false,
                                "PreSeatAssignment",
                                true
                            )
                        }
                    } else {
                        parent.fragment.requireContext()?.let {
                            val currencyCode = Utils.getString(it, "CurrencyCode").toString()
                            SeatBlockRequest(
                                parent.fragment.args.journeyKey,
                                currencyCode,
                                false,
                                "PreSeatAssignment",
                                false
                            )
                        }
                    }
                } else {
                    parent.fragment.requireContext()?.let {
                        val currencyCode = Utils.getString(it, "CurrencyCode").toString()
                        SeatBlockRequest(
                            parent.fragment.args.journeyKey,
                            currencyCode,
                            false,
                            "",
                            false
                        )
                    }
                }

                // zeroPrice here is both the amount sent and, on success, the total shown.
                val seatBlockRequestBody = SeatBlockRequestWrapper(
                    blockSeatRequestBody!!,
                    parent.fragment.currentPassenger!!.pasKey!!,
                    (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).unitKey!!,
                    (parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken.toString(),
                    selectedSeat.designator,
                    parent.fragment.args.segIndex,
                    zeroPrice
                )


                MainScope().launch {
                    val result =
                        parent.fragment.checkInViewModel.blockSeatForPassengerAsync(
                            seatBlockRequestBody
                        )
                    // Same guard as in the branch above: once the view is destroyed, the result is
                    // dropped.
                    if (parent.fragment.view == null) return@launch
                    when (result.status) {

                        Status.SUCCESS -> {

                            // Besides the edge check, the icon is also reloaded when the
                            // designator is not yet in selectedSeatList. That holds here unless
                            // another selection added it while the request was pending, because
                            // this block runs before the add below.
                            if (parent.edgeId.value == null || parent.edgeId.value != parent.labelImgF.id || !parent.fragment.selectedSeatList.contains(
                                    (parent.seatUnitLists[(parent.items[parent.itemIndex] as AbstractItem).seatIndex] as SeatUnits).designator
                                )
                            ) {
                                if (parent.labelImgF.tag.toString()
                                        .equals("VIP Seats", true)
                                ) {
                                    Coil.imageLoader(parent.labelImgF.context).enqueue(
                                        ImageRequest.Builder(parent.labelImgF.context)
                                            .data(
                                                "${AAIAppHelper.getCmsBaseUrl()}${
                                                    parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                                                }"
                                            ).target(
                                                parent.labelImgF
                                            ).build()
                                    )
                                } else {
                                    Coil.imageLoader(parent.labelImgF.context).enqueue(
                                        ImageRequest.Builder(parent.labelImgF.context)
                                            .data(
                                                "${AAIAppHelper.getCmsBaseUrl()}${
                                                    parent.fragment.seatIconList["Selected"]
                                                }"
                                            ).target(
                                                parent.labelImgF
                                            ).build()
                                    )
                                }
                            }
                            parent.edgeId.value = parent.labelImgF.id
                            parent.tagName.value = parent.labelImgF.tag.toString()
                            // Nothing is removed first, because the passenger had no previous seat
                            // to free.
                            parent.fragment.selectedSeatList.add(selectedSeat.designator)
                            parent.fragment.passengerSeatMap[parent.fragment.currentPassenger!!.pasKey] =
                                selectedSeat

                            parent.fragment.guestAdapter.notifyDataSetChanged()

                            parent.fragment.checkInViewModel.updateGuestSeat(
                                seatBlockRequestBody
                            )
                            // zeroPrice is null when the fare lookup found nothing, and the total
                            // then shows 0.0.
                            parent.fragment.binding.textTotalFare.text =
                                Utils.fareStringCreation(
                                    parent.fragment.requireContext(),
                                    zeroPrice ?: 0.0
                                )

                            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                                View.GONE
                        }

                        // As in the first request branch, a CODE result handles only a 401 and
                        // clears the loader.
                        Status.CODE -> {
                            if (result.code == 401) {
                                parent.fragment.activity?.let { activity ->
                                    Utils.sessionTimeOutDialog(activity)
                                }
                            }
                            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                                View.GONE


                        }

                        else -> {
                            // A failure leaves the passenger without a seat in passengerSeatMap
                            // and tells the user the block did not happen.
                            if (result.code == 401) {
                                parent.fragment.activity?.let { activity ->
                                    Utils.sessionTimeOutDialog(activity)
                                }
                            }

                            parent.fragment.activity?.let { activity ->
                                Utils.showSnackbar(
                                    activity,
                                    "Seat Not Blocked"
                                )
                            }

                            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }

        // Runs on every path except the early return for another passenger's seat. On the request
        // paths it runs before the coroutine has resumed.
        parent.fragment.binding.bottomFixedBar.visibility = View.VISIBLE

    }
}

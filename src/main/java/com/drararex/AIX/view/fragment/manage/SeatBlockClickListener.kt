/*
 * Handles a click from a seat dialog on the seat map: it either releases the current passenger's
 * own seat, or asks the check-in view model to block the tapped seat for that passenger and, on
 * success, records it in the fragment's shared state. That state lives on `outer` and
 * `outer.fragment`: `selectedSeatList` holds designators taken by any passenger,
 * `passengerSeatMap` maps each passenger key to its seat and price, and `outer.edgeId`/`tagName`
 * track the label last marked selected. The block call runs in a coroutine, so the dialog closes
 * and the bottom bar shows before the response arrives, while the loader stays up until the
 * response is handled.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * `outer` supplies the tapped seat: `items[item].seatIndex` picks the entry in `seatUnitLists`,
 * and `position` picks the fare within that entry's `unitFare`; `dialog` is the popup this click
 * closes.
 */
internal class SeatBlockClickListener(
        private val outer: ManageSeatSelectionFragmentCreateViews1,
        private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Chooses one of three paths from the shared state: the seat is already taken, the current
     * passenger already holds another seat, or the passenger has none yet.
     */
    override fun onClick(view: View) {
        // The fare keeps its fraction, so a price of 499.99 shows as 499.99. When `unitFare` or
        // the entry at `position` is null, 0 is shown after the currency code.
        Toast.makeText(
                outer.fragment.requireContext(),
                "Seat Fare : ${Utils.getString(
                        outer.fragment.requireContext(),
                        "CurrencyCode"
                )}${
                    Utils.formatPriceTwoDigitPostDecimal(outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price ?: 0.0)
                }",
                Toast.LENGTH_SHORT
        ).show()
        // Shown before branching; the early return and every response path of the block call hide
        // it again.
        outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = VISIBLE
        when {
            // A designator in `selectedSeatList` is held by some passenger; the check below tells
            // whether that passenger is the current one.
            outer.fragment.selectedSeatList.contains(outer.seatUnitLists[outer.items[outer.item].seatIndex].designator) -> {
                if (outer.fragment.passengerSeatMap[outer.fragment.currentPassenger.pasKey]?.designator != outer.seatUnitLists[outer.items[outer.item].seatIndex].designator) {
                    outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = GONE
                    // Returning here also skips the bottom bar and `dialog.dismiss()` at the end,
                    // so tapping a seat held by another passenger leaves the dialog open.
                    return
                } else {
                    // The tapped seat is the current passenger's own, so it is released: the unit
                    // key comes from the seat stored in `passengerSeatMap`, and the tapped seat is
                    // passed along with its fare at `position`.
                    outer.fragment.unSelectSeat(outer.fragment.currentPassenger.pasKey, outer.fragment.passengerSeatMap[outer.fragment.currentPassenger.pasKey]!!.let { outer.seatUnitLists[it.seatIndex].unitKey!! }, outer.fragment.PassengerSelectedSeat(outer.items[outer.item].seatIndex,outer.item, outer.seatUnitLists[outer.items[outer.item].seatIndex].designator!!, outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price, outer.fragment.currentPassenger.passengerType) )
                    // The total label is set to a zero fare right after the release rather than
                    // summed from `passengerSeatMap`.
                    outer.fragment.binding.textTotalFare.text = Utils.fareStringCreation(outer.fragment.requireContext(),0.0)
                }
            }
            // The current passenger already has another seat, so a success here swaps it: the old
            // designator leaves `selectedSeatList` before the new one is added.
            outer.fragment.passengerSeatMap.containsKey(outer.fragment.currentPassenger.pasKey)-> {
                // Snapshot of the tapped seat; `designator!!` throws if the unit has no
                // designator, and a missing fare gives a null price.
                val seatblkRes = outer.fragment.PassengerSelectedSeat(
                    outer.items[outer.item].seatIndex,outer.item,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].designator!!,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price,
                    outer.fragment.currentPassenger.passengerType
                )

                // Starts as the seat's fare and is both the price sent in the payload and the
                // price stored for the passenger, unless the seat matches the one the booking
                // holds.
                var price = seatblkRes.price

                var selectSeatReq: SeatBlockRequest? = null
                // Walks the latest `withPnrData` value to the seat the booking holds for this
                // passenger on this journey and segment; `segIndex!!` throws if the argument is
                // null, and any other missing link yields null, which never equals the non-null
                // designator checked below.
                var pasSgmDetail = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.firstOrNull { it.journeyKey == outer.fragment.args.journeyKey }?.segments?.get(outer.fragment.args.segIndex!!)?.passengerSegment?.get(outer.fragment.currentPassenger.pasKey)?.seats?.firstOrNull { it.passengerKey == outer.fragment.currentPassenger.pasKey }
                // The seat already held on the booking is requested again at no charge
                if(outer.seatUnitLists[outer.items[outer.item].seatIndex].designator == pasSgmDetail?.unitDesignator){
                    // The payload price is zeroed, and the seat is kept at that price for the
                    // total label.
                    price = 0.0
                    // The segment key narrows the auto-seat history, together with the passenger
                    // and journey keys, to this exact leg.
                    var segKey = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.firstOrNull { it.journeyKey == outer.fragment.args.journeyKey }?.segments?.get(outer.fragment.args.segIndex!!)?.segmentKey
                    var autoSeatData = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.autoSeat?.passengersHistorySeats?.firstOrNull { it.passengerKey == outer.fragment.currentPassenger.pasKey && it.journeyKey == outer.fragment.args.journeyKey && it.segmentKey == segKey }
                    // Both requests use the pre-seat-assignment mode; the fee is waived only when
                    // the history marks the seat as auto-assigned, and a missing history entry
                    // counts as not auto-assigned.
                    selectSeatReq = if (autoSeatData?.isAutoAssigned == true) {
                        SeatBlockRequest(outer.fragment.args.journeyKey,
                            Utils.getString(outer.fragment.requireContext(),"CurrencyCode").toString(), seatAssignmentMode = "PreSeatAssignment", waiveFee = true)
                    }   else{
                        SeatBlockRequest(outer.fragment.args.journeyKey,
                            Utils.getString(outer.fragment.requireContext(),"CurrencyCode").toString(), seatAssignmentMode = "PreSeatAssignment", waiveFee = false)
                    }
                }   else{
                    // Any other seat is a fresh choice: empty assignment mode and no waiver, with
                    // the seat's own fare kept in `price`.
                    selectSeatReq = SeatBlockRequest(outer.fragment.args.journeyKey,
                        Utils.getString(outer.fragment.requireContext(),"CurrencyCode").toString(), seatAssignmentMode = "", waiveFee = false)
                }

                // The booking's anonymous token travels in the wrapper with the passenger key,
                // unit key, designator and segment index.
                val rloc = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken.toString()

                // `unitKey!!` throws if the seat unit has no key, before any request is made.
                val selectSeatPayload = SeatBlockRequestWrapper(
                    selectSeatReq,
                    outer.fragment.currentPassenger.pasKey,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].unitKey!!,
                    rloc,seatblkRes.designator,outer.fragment.args.segIndex,price)
                // `MainScope` runs on the main thread, so the view updates after the response
                // happen on the UI thread; `launch` returns at once, so the code after the `when`
                // runs before the response.
                MainScope().launch {
                    val response =
                        outer.fragment.checkInViewModel.blockSeatForPassengerAsync(
                            selectSeatPayload
                        )
                    // The new scope is not tied to the fragment, so this guard keeps the updates
                    // below away from `binding` once the fragment's view is gone.
                    if (outer.fragment.view == null) return@launch
                    if (response.status == Status.SUCCESS) {
                        // The selected icon is loaded only when this label is not already the
                        // recorded edge, so a repeated success on the same label skips the reload.
                        if (!(outer.edgeId == outer.labelImgA.id)) {
                            // A label tagged "VIP Seats" (any case) gets the horizontal
                            // business-class selected icon; any other gets the `Selected` entry of
                            // `seatIconList`, each appended to the CMS base URL.
                            if (outer.labelImgA.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                val imageUrl = AAIAppHelper.cmsBaseUrl + outer.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                                outer.labelImgA.load(imageUrl)
                            } else {
                                val imageUrl =
                                    AAIAppHelper.cmsBaseUrl + outer.fragment.seatIconList["Selected"]
                                outer.labelImgA.load(imageUrl)
                            }
                        }
                        // Records this label as the last one marked selected; the icon check
                        // compares against it on the next success.
                        outer.edgeId = outer.labelImgA.id
                        outer.tagName = outer.labelImgA.tag.toString()
                        val existingSeatExist = outer.fragment.passengerSeatMap[outer.fragment.currentPassenger.pasKey]?.designator
                        outer.fragment.selectedSeatList.remove(existingSeatExist)
                        outer.fragment.selectedSeatList.add(seatblkRes.designator)
                        // The stored price is 0.0 for the held seat, so it adds nothing to the
                        // total; seats of 350.0 and 0.0 give 350.0.
                        outer.fragment.passengerSeatMap[outer.fragment.currentPassenger.pasKey] = outer.fragment.PassengerSelectedSeat(outer.items[outer.item].seatIndex, outer.item, seatblkRes.designator, price, outer.fragment.currentPassenger.passengerType)
                        // The guest list is redrawn to show the new seat, and the view model
                        // receives the same payload that was sent.
                        outer.fragment.guestAdapter.notifyDataSetChanged()
                        outer.fragment.checkInViewModel.updateGuestSeat(selectSeatPayload)

                        // The total is the sum of the passengers' seats; a seat with no fare counts as 0.0.
                        outer.fragment.binding.textTotalFare.text =  Utils.fareStringCreation(outer.fragment.requireContext(),outer.fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 })
                        outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = GONE
                    } else if (response.status == Status.CODE) {
                        // Here a 401 or a missing code opens the session time-out dialog; with no
                        // attached activity nothing is shown.
                        if (response.code == 401 ||response.code==null) {
                            outer.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(activity = it)
                            }
                        }
                        outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = GONE
                    } else {
                        // Any other status: a 401 or missing code shows the time-out dialog, and
                        // the "Seat Not Blocked" snackbar follows whenever an activity is
                        // attached.
                        if (response.code == 401 ||response.code==null) {
                            outer.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(activity = it)
                            }
                        }
                        if (outer.fragment.activity != null) {
                            outer.fragment.activity?.let {
                                Utils.showSnackbar(
                                    it,
                                    "Seat Not Blocked"
                                )
                            }
                        } //Seat not Blocked
                        outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = GONE
                    }
                }
            }   else ->{
                // The passenger has no seat yet, so this path matches the one above except that
                // nothing is removed from `selectedSeatList` and only a 401 code opens the
                // time-out dialog.
                val seatblkRes = outer.fragment.PassengerSelectedSeat(
                        outer.items[outer.item].seatIndex,outer.item,
                        outer.seatUnitLists[outer.items[outer.item].seatIndex].designator!!,
                        outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price,
                        outer.fragment.currentPassenger.passengerType
                )

                var price = seatblkRes.price

                var selectSeatReq: SeatBlockRequest? = null
                // Same lookup as above; the comparison matches only when the booking already holds
                // the tapped seat for this passenger.
                var pasSgmDetail = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.firstOrNull { it.journeyKey == outer.fragment.args.journeyKey }?.segments?.get(outer.fragment.args.segIndex!!)?.passengerSegment?.get(outer.fragment.currentPassenger.pasKey)?.seats?.firstOrNull { it.passengerKey == outer.fragment.currentPassenger.pasKey }
                // The seat already held on the booking is requested again at no charge
                if(outer.seatUnitLists[outer.items[outer.item].seatIndex].designator == pasSgmDetail?.unitDesignator){
                    // As above, the payload price and the price kept for the label become 0.0.
                    price = 0.0
                    var segKey = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data?.journeys?.firstOrNull { it.journeyKey == outer.fragment.args.journeyKey }?.segments?.get(outer.fragment.args.segIndex!!)?.segmentKey
                    var autoSeatData = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.autoSeat?.passengersHistorySeats?.firstOrNull { it.passengerKey == outer.fragment.currentPassenger.pasKey && it.journeyKey == outer.fragment.args.journeyKey && it.segmentKey == segKey }
                    // The fee waiver follows the same auto-assigned rule as in the other path.
                    selectSeatReq = if (autoSeatData?.isAutoAssigned == true) {
                        SeatBlockRequest(outer.fragment.args.journeyKey,
                            Utils.getString(outer.fragment.requireContext(),"CurrencyCode").toString(), seatAssignmentMode = "PreSeatAssignment", waiveFee = true)
                    }   else{
                        SeatBlockRequest(outer.fragment.args.journeyKey,
                            Utils.getString(outer.fragment.requireContext(),"CurrencyCode").toString(), seatAssignmentMode = "PreSeatAssignment", waiveFee = false)
                    }
                }   else{
                    // Otherwise the plain mode with no waiver is sent, with the seat's fare as the
                    // price.
                    selectSeatReq = SeatBlockRequest(outer.fragment.args.journeyKey,
                        Utils.getString(outer.fragment.requireContext(),"CurrencyCode").toString(), seatAssignmentMode = "", waiveFee = false)
                }

                val rloc = (outer.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken.toString()

                val selectSeatPayload = SeatBlockRequestWrapper(
                        selectSeatReq,
                        outer.fragment.currentPassenger.pasKey,
                        outer.seatUnitLists[outer.items[outer.item].seatIndex].unitKey!!,
                        rloc,seatblkRes.designator,outer.fragment.args.segIndex,price)
                // Same response handling as above, run on the main thread once the call returns.
                MainScope().launch {
                    val response =
                            outer.fragment.checkInViewModel.blockSeatForPassengerAsync(
                                    selectSeatPayload
                            )
                    if (outer.fragment.view == null) return@launch
                    if (response.status == Status.SUCCESS) {
                        // Unlike the other path, the icon is skipped only when this label is the
                        // recorded edge and its designator is already in `selectedSeatList` at
                        // response time.
                        if (!(outer.edgeId == outer.labelImgA.id && outer.fragment.selectedSeatList.contains(outer.seatUnitLists[outer.items[outer.item].seatIndex].designator))) {
                            if (outer.labelImgA.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                val imageUrl = AAIAppHelper.cmsBaseUrl + outer.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                                outer.labelImgA.load(imageUrl)
                            } else {
                                val imageUrl =
                                        AAIAppHelper.cmsBaseUrl + outer.fragment.seatIconList["Selected"]
                                outer.labelImgA.load(imageUrl)
                            }
                        }
                        outer.edgeId = outer.labelImgA.id
                        outer.tagName = outer.labelImgA.tag.toString()
                        // Only an add: the passenger had no earlier designator to drop.
                        outer.fragment.selectedSeatList.add(seatblkRes.designator)
                        outer.fragment.passengerSeatMap[outer.fragment.currentPassenger.pasKey] = outer.fragment.PassengerSelectedSeat(outer.items[outer.item].seatIndex, outer.item, seatblkRes.designator, price, outer.fragment.currentPassenger.passengerType)
                        outer.fragment.guestAdapter.notifyDataSetChanged()
                        outer.fragment.checkInViewModel.updateGuestSeat(selectSeatPayload)

                        // The total is the sum of the passengers' seats; a seat with no fare counts as 0.0.
                        outer.fragment.binding.textTotalFare.text =  Utils.fareStringCreation(outer.fragment.requireContext(),outer.fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 })
                        outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = GONE
                    } else if (response.status == Status.CODE) {
                        // On this path only a 401 code opens the time-out dialog; a null code does
                        // not.
                        if (response.code == 401) {
                            outer.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(activity = it)
                            }
                        }
                        outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = GONE
                    } else {
                        if (response.code == 401) {
                            outer.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(activity = it)
                            }
                        }
                        // The snackbar appears whenever an activity is attached, after any
                        // time-out dialog.
                        if (outer.fragment.activity != null) {
                            outer.fragment.activity?.let {
                                Utils.showSnackbar(
                                        it,
                                        "Seat Not Blocked"
                                )
                            }
                        } //Seat not Blocked
                        outer.fragment.binding.loaderSeats.myLoadingLayout.visibility = GONE
                    }
                }
            }
        }
        // Reached on every path except the early return, and before any block response arrives,
        // since `launch` does not wait.
        outer.fragment.binding.bottomFixedBar.visibility = VISIBLE
        dialog.dismiss()
    }
}

/*
 * Handles a tap on a seat cell. It reads the tapped seat and its fare through a SeatItemHandler,
 * which exposes the fragment, the seat unit list, the item list and the indexes of the tapped
 * cell. A tap does one of three things: it releases the current passenger's own seat through the
 * fragment's unSelectSeat, it is ignored when another passenger holds the seat, or it asks the
 * check-in view model to block the seat. After a successful block, the fragment's shared state is
 * updated together: selectedSeatList, passengerSeatMap, the guest adapter, the view model's
 * modified seat and the total fare text. The loading overlay is shown at the start of each tap.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.launch

/**
 * Listener bound to one seat cell. The handler supplies the seat indexes and the fragment whose
 * state is changed, and the dialog is the one closed on every tap.
 */
class SeatClickListener(
    private val handler: SeatItemHandler,
    private val dialog: Dialog
) :
    View.OnClickListener {

    /**
     * The seat is located in two steps: items[item].seatIndex picks the entry in seatUnitLists,
     * and position picks the fare in that entry's unitFare list. For example, an item whose
     * seatIndex is 17, with position 0, reads seatUnitLists[17].unitFare[0].price.
     */
    override fun onClick(v: View?) {
        // The dialog is closed before any check, so it is gone even when the tap is ignored
        // further down.
        dialog.dismiss()
        // The toast shows the fare with the currency code before it and its fraction; for
        // example, a price of 499.75 with code INR shows "Seat Fare : INR499.75".
        Toast.makeText(
            handler.fragment.requireContext(),
            "Seat Fare : ${Utils.getString(handler.fragment.requireContext(), "CurrencyCode")}" +
                    Utils.formatPriceTwoDigitPostDecimal(handler.seatUnitLists[handler.items[handler.item].seatIndex].unitFare?.get(
                        handler.position
                    )?.price ?: 0.0),
            Toast.LENGTH_SHORT
        ).show()
        // The overlay stays visible until a later branch sets it back to GONE.
        handler.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE

        // A designator already in selectedSeatList means some passenger holds the seat. The three
        // branches are: seat taken, current passenger already seated elsewhere, and current
        // passenger not yet seated.
        if (handler.fragment.selectedSeatList.contains(handler.seatUnitLists[handler.items[handler.item].seatIndex].designator)) {

            // Tapping a taken seat releases it only when it is the current passenger's own seat; a
            // seat held by anyone else falls to the else branch and nothing changes.
            if (handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey]?.designator == handler.seatUnitLists[handler.items[handler.item].seatIndex].designator) {
                // The unit key passed is that of the seat stored for the passenger in
                // passengerSeatMap. It matches the tapped seat here, because the designators were
                // compared just above; the new PassengerSelectedSeat describes the tapped seat.
                handler.fragment.unSelectSeat(
                    handler.fragment.currentPassenger.pasKey, handler.seatUnitLists[
                            handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey]!!.seatIndex
                        ].unitKey!!,
                    handler.fragment.PassengerSelectedSeat(
                        seatIndex = handler.items[handler.item].seatIndex,
                        position = handler.item,
                        designator = (handler.seatUnitLists[handler.items[handler.item].seatIndex].designator)!!,
                        price = handler.seatUnitLists[handler.items[handler.item].seatIndex].unitFare?.get(
                            handler.position
                        )?.price,
                        passengerType = handler.fragment.currentPassenger.passengerType,
                    ),
                )
                // Once the seat is released, the shown total is set to a zero fare, whatever price
                // the seat had.
                handler.fragment.binding.textTotalFare.text =
                    Utils.fareStringCreation(
                        handler.fragment.requireContext(),
                        0.0
                    )

            } else {
                // The loader is hidden here because the early return also skips showing the bottom
                // bar at the end of onClick.
                handler.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                return
            }
        } else if (handler.fragment.passengerSeatMap.containsKey(handler.fragment.currentPassenger.pasKey)) {

            // The seat is built before the request, so the same designator, price and position
            // feed both the request wrapper and, after success, passengerSeatMap. A missing fare
            // leaves price null rather than zero.
            val seat = handler.fragment.PassengerSelectedSeat(
                seatIndex = handler.items[handler.item].seatIndex,
                position = handler.item,
                designator = (handler.seatUnitLists[handler.items[handler.item].seatIndex].designator)!!,
                price = handler.seatUnitLists[handler.items[handler.item].seatIndex].unitFare?.get(
                    handler.position
                )?.price,
                passengerType = handler.fragment.currentPassenger.passengerType,
            )
            seat.price
            val checkInViewModel = handler.fragment.checkInViewModel
            // The PNR data held by the view model is searched for the journey named in the
            // fragment arguments, then the segment at segIndex, then this passenger's seat entry.
            // Any missing link in that chain gives null. The designator was already asserted
            // non-null when the seat was built, so a null here makes the comparison below false
            // and the request a plain block.
            val response = checkInViewModel.withPnrData.value
            val seatDetails =
                response?.data?.data?.journeys?.firstOrNull { it.journeyKey == handler.fragment.args.journeyKey }?.segments?.get(
                    handler.fragment.args.segIndex
                )?.passengerSegment?.get(handler.fragment.currentPassenger.pasKey)?.seats?.firstOrNull { it.passengerKey == handler.fragment.currentPassenger.pasKey }
            // Re-picking the passenger's already assigned seat is sent as a pre-seat assignment
            val params =
                if (handler.seatUnitLists[handler.items[handler.item].seatIndex].designator == seatDetails?.unitDesignator) {
                    // The currency code is looked up under the key CurrencyCode in both branches;
                    // the trailing arguments differ from the other branch only in the label string
                    // and the final flag.
                    SeatBlockRequest(
                        handler.fragment.args.journeyKey,
                        Utils.getString(
                            handler.fragment.requireContext(),
                            "CurrencyCode"
                        ).toString(),
                        false, "PreSeatAssignment", true
                    )
                } else {
                    SeatBlockRequest(
                        handler.fragment.args.journeyKey,
                        Utils.getString(
                            handler.fragment.requireContext(),
                            "CurrencyCode"
                        ).toString(),
                        false, "", false
                    )
                }
            val mainResponse = handler.fragment.checkInViewModel.withPnrData.value
            // The wrapper carries everything the view model needs for both the block call and the
            // later updateModifiedGuestSeat: the passenger key, the seat's unit key, the anonymous
            // token from the PNR data, the designator, the segment index and the price.
            val paramsWrapper = SeatBlockRequestWrapper(
                params,
                handler.fragment.currentPassenger.pasKey,
                handler.seatUnitLists[handler.items[handler.item].seatIndex].unitKey!!,
                mainResponse?.data?.anonymousToken.toString(),
                seat.designator,
                handler.fragment.args.segIndex,
                seat.price,
            )

            // The block call is suspending; the UI state is changed only after it returns, and on
            // every outcome the loader is hidden again. It runs in the view's lifecycle scope, so
            // it is cancelled when the view is destroyed.
            handler.fragment.viewLifecycleOwner.lifecycleScope.launch {

                val checkInViewModel = handler.fragment.checkInViewModel
                // The response's status and code choose among the three outcomes below.
                val response = checkInViewModel.blockSeatForPassengerAsync(paramsWrapper)

                if (response.status == Status.SUCCESS) {
                    // The icon is swapped when the last selected cell recorded in edgeId is a
                    // different view, or when this designator is not yet in selectedSeatList. The
                    // list is read here, before the designator is added below.
                    if ((handler.edgeId != handler.labelImgF.id) || !(handler.fragment.selectedSeatList.contains(
                            handler.seatUnitLists[handler.items[handler.item].seatIndex].designator
                        ))
                    ) {
                        // The tag is compared ignoring case, so "vip seats" also gets the
                        // business-class selected icon, and other tags get the "Selected" entry of
                        // seatIconList. Both paths prefix the CMS base URL and load the image with
                        // Coil.
                        if ((handler.labelImgF.tag.toString()).equals(
                                "VIP Seats",
                                true
                            )
                        ) {
                            handler.labelImgF.load(
                                AAIAppHelper.cmsBaseUrl + handler.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                            )
                        } else {
                            handler.labelImgF.load(
                                AAIAppHelper.cmsBaseUrl + handler.fragment.seatIconList["Selected"]
                            )
                        }

                    }

                    // edgeId and tagName record this cell as the latest selection, and the check
                    // above reads them on the next successful block.
                    handler.edgeId = handler.labelImgF.id
                    handler.tagName = handler.labelImgF.tag.toString()
                    // The passenger's previous designator is removed before the new one is added.
                    // Moving from 12A to 14C therefore leaves 14C in the list and not 12A, and the
                    // map entry is overwritten next.
                    handler.fragment.selectedSeatList.remove(handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey]?.designator)
                    handler.fragment.selectedSeatList.add(seat.designator)
                    handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey] =
                        seat
                    // notifyDataSetChanged rebinds every row of the guest adapter, so the rows are
                    // redrawn after the new passengerSeatMap entry is stored.
                    handler.fragment.guestAdapter.notifyDataSetChanged()
                    // seat.position is the item index of the tapped cell, passed to the view model
                    // along with the wrapper.
                    handler.fragment.checkInViewModel.updateModifiedGuestSeat(
                        paramsWrapper,
                        seat.position
                    )
                    // The total shows only this seat's price, or zero when the fare entry was
                    // missing.
                    handler.fragment.binding.textTotalFare.text =
                        Utils.fareStringCreation(
                            handler.fragment.requireContext(),
                            seat.price ?: 0.0
                        )
                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                        View.GONE
                }
                else if (response.code == 401) {
                    // A 401 code opens the session timeout dialog instead of the generic message.
                    // Any other non-success result shows "Seat Not Blocked" and leaves the
                    // previous selection and the maps unchanged.
                    Utils.sessionTimeOutDialog(handler.fragment.requireActivity())
                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                        View.GONE
                } else {
                    Utils.showSnackbar(handler.fragment.requireActivity(), "Seat Not Blocked")
                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                        View.GONE
                }
            }

        } else {
            // This branch is for a passenger with no seat yet; the seat and the request are built
            // exactly as in the branch above.
            val seat = handler.fragment.PassengerSelectedSeat(
                seatIndex = handler.items[handler.item].seatIndex,
                position = handler.item,
                designator = (handler.seatUnitLists[handler.items[handler.item].seatIndex].designator)!!,
                price = handler.seatUnitLists[handler.items[handler.item].seatIndex].unitFare?.get(
                    handler.position
                )?.price,
                passengerType = handler.fragment.currentPassenger.passengerType,
            )
            seat.price
            val checkInViewModel = handler.fragment.checkInViewModel
            val response = checkInViewModel.withPnrData.value
            val seatDetails =
                response?.data?.data?.journeys?.firstOrNull { it.journeyKey == handler.fragment.args.journeyKey }?.segments?.get(
                    handler.fragment.args.segIndex
                )?.passengerSegment?.get(handler.fragment.currentPassenger.pasKey)?.seats?.firstOrNull { it.passengerKey == handler.fragment.currentPassenger.pasKey }
            // Re-picking the passenger's already assigned seat is sent as a pre-seat assignment
            val params =
                if (handler.seatUnitLists[handler.items[handler.item].seatIndex].designator == seatDetails?.unitDesignator) {
                    SeatBlockRequest(
                        handler.fragment.args.journeyKey,
                        Utils.getString(
                            handler.fragment.requireContext(),
                            "CurrencyCode"
                        ).toString(),
                        false, "PreSeatAssignment", true
                    )
                } else {
                    SeatBlockRequest(
                        handler.fragment.args.journeyKey,
                        Utils.getString(
                            handler.fragment.requireContext(),
                            "CurrencyCode"
                        ).toString(),
                        false, "", false
                    )
                }
            val mainResponse = handler.fragment.checkInViewModel.withPnrData.value
            val paramsWrapper = SeatBlockRequestWrapper(
                params,
                handler.fragment.currentPassenger.pasKey,
                handler.seatUnitLists[handler.items[handler.item].seatIndex].unitKey!!,
                mainResponse?.data?.anonymousToken.toString(),
                seat.designator,
                handler.fragment.args.segIndex,
                seat.price,
            )

            // The outcomes are the same as in the coroutine above, except that on success nothing
            // is removed from selectedSeatList, because this passenger had no earlier entry in
            // passengerSeatMap.
            handler.fragment.viewLifecycleOwner.lifecycleScope.launch {

                val checkInViewModel = handler.fragment.checkInViewModel
                val response = checkInViewModel.blockSeatForPassengerAsync(paramsWrapper)

                if (response.status == Status.SUCCESS) {

                    if ((handler.edgeId != handler.labelImgF.id) || !(handler.fragment.selectedSeatList.contains(
                            handler.seatUnitLists[handler.items[handler.item].seatIndex].designator
                        ))
                    ) {
                        if ((handler.labelImgF.tag.toString()).equals(
                                "VIP Seats",
                                true
                            )
                        ) {
                            handler.labelImgF.load(
                                AAIAppHelper.cmsBaseUrl + handler.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                            )
                        } else {
                            handler.labelImgF.load(
                                AAIAppHelper.cmsBaseUrl + handler.fragment.seatIconList["Selected"]
                            )
                        }
                    }

                    handler.edgeId = handler.labelImgF.id
                    handler.tagName = handler.labelImgF.tag.toString()
                    // Only adding is needed: with no earlier entry for the passenger the list
                    // grows by one, for example from [12A], held by another passenger, to [12A,
                    // 14C].
                    handler.fragment.selectedSeatList.add(seat.designator)
                    handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey] =
                        seat
                    handler.fragment.guestAdapter.notifyDataSetChanged()
                    handler.fragment.checkInViewModel.updateModifiedGuestSeat(
                        paramsWrapper,
                        seat.position
                    )

                    handler.fragment.binding.textTotalFare.text =
                        Utils.fareStringCreation(
                            handler.fragment.requireContext(),
                            seat.price ?: 0.0
                        )
                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                        View.GONE
                }
                else if (response.code == 401) {
                    Utils.sessionTimeOutDialog(handler.fragment.requireActivity())
                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                        View.GONE
                } else {
                    Utils.showSnackbar(handler.fragment.requireActivity(), "Seat Not Blocked")
                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                        View.GONE
                }
            }


        }

        // launch returns at once, so the bottom bar becomes visible while the block request may
        // still be running, and also after a deselect. Only the ignored-tap path returns before
        // reaching this line.
        handler.fragment.binding.bottomFixedBar.visibility = View.VISIBLE
    }

}

/*
 * Handles the confirm tap in a seat dialog. It closes the dialog, toasts the seat's fare and shows
 * the seat loader, then takes one of three paths: release a seat the current passenger already
 * holds, switch that passenger to another seat, or give them a first seat. The switch and
 * first-seat paths build a block request, choosing its mode and price by whether the tapped seat
 * matches the seat booked in the reservation held by `withPnrData`. They then call
 * `blockSeatForPassengerAsync` in a coroutine and apply a success to the fragment's shared state:
 * `selectedSeatList`, `passengerSeatMap`, the guest adapter, the view model and the fare text.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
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
 * Acts for one seat entry. `itemListener` supplies the fragment, the seat unit list, the index
 * into `items` (whose `seatIndex` picks the seat unit) and `position`, which picks the entry in
 * the seat's fare list. `dialog` is the dialog closed on each click.
 */
class SeatDialogClickListener(
    private val itemListener: SeatItemListener,
    private val dialog: Dialog
) : View.OnClickListener {

    /**
     * Closes the dialog first, so it is gone on every path, even when no seat change follows.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
        // The fare is read from the tapped seat's fare list at `position`, with the currency code
        // string in front. A missing fare list, entry or price shows as 0.0.
        Toast.makeText(
            itemListener.fragment.requireContext(),
            "Seat Fare : " + Utils.getString(
                itemListener.fragment.requireContext(),
                "CurrencyCode"
            ) + Utils.formatPriceTwoDigitPostDecimal(itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitFare?.get(
                itemListener.position
            )?.price ?: 0.0), Toast.LENGTH_SHORT
        ).show()
        // The loader is shown before any branching. The other-passenger return and each coroutine
        // outcome hide it again; the release path leaves it to the code it calls.
        itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
        // A designator in `selectedSeatList` is already taken by some passenger of this fragment.
        // Only the current passenger may release it here.
        if (itemListener.fragment.selectedSeatList.contains(itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator)) {
            val selectedSeat =
                itemListener.fragment.passengerSeatMap[itemListener.fragment.currentPassenger.pasKey]
            // The seat is released only when the current passenger's stored seat has the tapped
            // designator. A seat held by another passenger hides the loader and returns without a
            // request, so the bottom bar below stays unchanged.
            if (selectedSeat?.designator == itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator) {
                // Passes the unit key of the passenger's stored seat, found through the
                // `seatIndex` saved in `passengerSeatMap`, plus a new seat record built from the
                // tapped seat. Both describe the same seat because the designators matched.
                itemListener.fragment.unSelectSeat(
                    itemListener.fragment.currentPassenger.pasKey,
                    itemListener.seatUnitLists[
                        itemListener.fragment.passengerSeatMap[itemListener.fragment.currentPassenger.pasKey]!!.seatIndex
                    ].unitKey!!,
                    itemListener.fragment.PassengerSelectedSeat(
                        itemListener.items[itemListener.item].seatIndex,
                        itemListener.item,
                        itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator!!,
                        itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitFare?.get(
                            itemListener.position
                        )?.price,
                        itemListener.fragment.currentPassenger.passengerType,
                    )
                )
                // After a release the total fare shows zero.
                itemListener.fragment.binding.textTotalFare.text =
                    Utils.fareStringCreation(itemListener.fragment.requireContext(), 0.0)
            } else {
                itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                return
            }
        } else {
            // A passenger who already has an entry in `passengerSeatMap` is switching seats.
            // Otherwise this is their first seat on this map.
            if (itemListener.fragment.passengerSeatMap.containsKey(itemListener.fragment.currentPassenger.pasKey)) {
                // Unlike the first-seat branch, this record keeps a null price when the fare entry
                // is missing. The designator must be non-null.
                val selectedSeat = itemListener.fragment.PassengerSelectedSeat(
                    itemListener.items[itemListener.item].seatIndex,
                    itemListener.item,
                    itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator!!,
                    itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitFare?.get(
                        itemListener.position
                    )?.price,
                    itemListener.fragment.currentPassenger.passengerType,
                )
                // This is the price sent in the request. It drops to 0.0 below when the passenger
                // re-takes their booked seat.
                var price = selectedSeat.price
                var seatRequest: SeatBlockRequest? = null
                // Each step of the lookup is null-safe. A missing reservation, journey, segment or
                // passenger entry leaves `seat` null, so the tapped designator (non-null here)
                // cannot match and the paid request is built.
                val reservation =
                    (itemListener.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data
                // The journey is matched on `args.journeyKey`, and the segment is taken at
                // `args.segIndex` of that journey.
                val journey =
                    reservation?.journeys?.find { it.journeyKey == itemListener.fragment.args.journeyKey }
                val segmentKey =
                    journey?.segments?.get(itemListener.fragment.args.segIndex)?.segmentKey
                // `passengerSegment` is looked up by the passenger key, then the seat whose
                // `passengerKey` is that same key is taken.
                val seat =
                    journey?.segments?.get(itemListener.fragment.args.segIndex)?.passengerSegment?.get(
                        itemListener.fragment.currentPassenger.pasKey
                    )?.seats?.find { it.passengerKey == itemListener.fragment.currentPassenger.pasKey }
                // Re-selecting the seat already held by the passenger is free of charge
                if (itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator == seat?.unitDesignator) {
                    price = 0.0
                    // A history entry counts only when passenger, journey and segment keys all
                    // match the current selection.
                    val seatHistory =
                        itemListener.fragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { passHistorySeat ->
                            passHistorySeat.passengerKey == itemListener.fragment.currentPassenger.pasKey &&
                                    passHistorySeat.journeyKey == itemListener.fragment.args.journeyKey &&
                                    passHistorySeat.segmentKey == segmentKey
                        }
                    // Both requests for the booked seat use "PreSeatAssignment". Only an entry
                    // marked auto-assigned sets `ignoreSeatSsrs` to true; no entry, or one that is
                    // not auto-assigned, gives false.
                    seatRequest = if (seatHistory != null && seatHistory.isAutoAssigned) {
                        SeatBlockRequest(
                            itemListener.fragment.args.journeyKey,
                            itemListener.fragment.requireContext().let {
                                Utils.getString(
                                    it,
                                    "CurrencyCode"
                                )
                            }.toString(),
                            seatAssignmentMode = "PreSeatAssignment",
                            ignoreSeatSsrs = true,
                        )
                    } else {
                        SeatBlockRequest(
                            itemListener.fragment.args.journeyKey,
                            itemListener.fragment.requireContext().let {
                                Utils.getString(
                                    it,
                                    "CurrencyCode"
                                )
                            }.toString(),
                            seatAssignmentMode = "PreSeatAssignment",
                            ignoreSeatSsrs = false,
                        )
                    }
                } else {
                    // A seat other than the booked one gets an empty assignment mode, keeps SSRs
                    // and keeps the map price. For example, booked 12A and tapped 14C at 300.0
                    // sends 300.0.
                    seatRequest = SeatBlockRequest(
                        itemListener.fragment.args.journeyKey,
                        itemListener.fragment.requireContext().let {
                            Utils.getString(
                                it,
                                "CurrencyCode"
                            )
                        }.toString(),
                        seatAssignmentMode = "",
                        ignoreSeatSsrs = false,
                    )
                }

                // Bundles the request with passenger key, the tapped seat's unit key, the
                // anonymous token (a null token becomes the text "null" through `toString`),
                // designator, segment index and the price chosen above. For example, re-taking
                // booked 12A priced 300.0 on the map sends 0.0.
                val selectedSeatRequest = SeatBlockRequestWrapper(
                    seatRequest,
                    itemListener.fragment.currentPassenger.pasKey,
                    itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitKey!!,
                    itemListener.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                    selectedSeat.designator,
                    itemListener.fragment.args.segIndex,
                    price
                )

                // The block call runs in a new main-thread scope that is not tied to the
                // fragment's lifecycle; once the fragment's view is gone the answer is dropped.
                MainScope().launch {
                    // Suspends until the block call returns. The tap handler has already returned
                    // by then.
                    val response =
                        itemListener.fragment.checkInViewModel.blockSeatForPassengerAsync(
                            selectedSeatRequest
                        )
                    if (itemListener.fragment.view == null) return@launch
                    if (response.status == Status.SUCCESS) {
                        // The icon is reloaded unless `edgeId` already equals this label's id and
                        // the tapped designator is still in `selectedSeatList`. On the first
                        // success `edgeId` is null, so it always loads.
                        if (itemListener.edgeId == null || itemListener.edgeId != itemListener.labelImgCenter.id || !itemListener.fragment.selectedSeatList.contains(
                                itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator
                            )
                        ) {
                            // A missing fare entry or seat type is treated as a non-VIP seat.
                            val isVIP =
                                itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitFare?.get(
                                    itemListener.position
                                )?.seatType?.equals("VIP Seats", true) == true
                            // A fare entry whose seat type is "VIP Seats", in any letter case,
                            // gets the business-class selected icon; every other seat gets the
                            // "Selected" icon. Both URLs are built on `cmsBaseUrl` and loaded by
                            // Coil.
                            if (isVIP) {
                                val selected =
                                    AAIAppHelper.cmsBaseUrl + itemListener.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                                itemListener.labelImgCenter.load(selected)
                            } else {
                                val selected =
                                    AAIAppHelper.cmsBaseUrl + itemListener.fragment.seatIconList["Selected"]
                                itemListener.labelImgCenter.load(selected)
                            }
                        }


                        // Stores this label's id and tag so the next success for this listener can
                        // skip reloading the icon.
                        itemListener.edgeId = itemListener.labelImgCenter.id
                        itemListener.tagName = itemListener.labelImgCenter.tag.toString()
                        // Frees the passenger's old designator before the map entry is overwritten
                        // below. Done after the overwrite, it would remove the new seat instead.
                        itemListener.fragment.selectedSeatList.remove(
                                itemListener.fragment.passengerSeatMap[itemListener.fragment.currentPassenger.pasKey]?.designator
                            )

                        // The new designator and map entry together mark the seat as taken by this
                        // passenger, which the taken-seat check at the top of the next click
                        // relies on.
                        itemListener.fragment.selectedSeatList.add(selectedSeat.designator)
                        itemListener.fragment.passengerSeatMap[itemListener.fragment.currentPassenger.pasKey] =
                            selectedSeat
                        // Redraws the whole guest list so the passenger row shows the new seat.
                        itemListener.fragment.guestAdapter.notifyDataSetChanged()
                        // Hands the view model the same wrapper that was blocked, including the
                        // possibly zeroed price.
                        itemListener.fragment.checkInViewModel.updateGuestSeat(
                            selectedSeatRequest
                        )
                        // Shows the map price of the seat, not the zero price sent when re-taking
                        // the booked seat; a null price shows as zero.
                        itemListener.fragment.binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                itemListener.fragment.requireContext(),
                                selectedSeat.price ?: 0.0
                            )
                        itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                            View.GONE
                    } else if (response.status == Status.CODE && (response.code == 401 || response.code == null)) {
                        itemListener.fragment.activity?.let {
                            Utils.sessionTimeOutDialog(
                                it,
                            )
                        }
                        itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                            View.GONE
                    } else {
                        // Any other failure also shows the timeout dialog when the code is 401 or
                        // null, then always shows the snackbar. For example, an error with code
                        // 500 shows only the snackbar.
                        if (response.code == 401 || response.code == null) {
                            itemListener.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(
                                    it,
                                )
                            }
                        }
                        itemListener.fragment.activity?.let {
                            Utils.showSnackbar(
                                it,
                                "Seat Not Blocked"
                            )
                        }
                        itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                            View.GONE
                    }
                }


            } else {
                // First seat for this passenger. A missing designator becomes an empty string and
                // a missing price becomes 0.0, so this record's price is never null.
                val selectedSeat = itemListener.fragment.PassengerSelectedSeat(
                    itemListener.items[itemListener.item].seatIndex,
                    itemListener.item,
                    itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator
                        ?: "",
                    itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitFare?.get(
                        itemListener.position
                    )?.price ?: 0.0,
                    itemListener.fragment.currentPassenger.passengerType,
                )
                // The booked-seat check and the choice of request below follow the same rules as
                // the seat-change branch.
                var price = selectedSeat.price
                var seatRequest: SeatBlockRequest? = null
                val reservation =
                    (itemListener.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.data
                val journey =
                    reservation?.journeys?.find { it.journeyKey == itemListener.fragment.args.journeyKey }
                // The segment key is needed only to match the passenger's seat history entry.
                val segmentKey =
                    journey?.segments?.get(itemListener.fragment.args.segIndex)?.segmentKey
                val seat =
                    journey?.segments?.get(itemListener.fragment.args.segIndex)?.passengerSegment?.get(
                        itemListener.fragment.currentPassenger.pasKey
                    )?.seats?.find { it.passengerKey == itemListener.fragment.currentPassenger.pasKey }
                // Matching the booked seat drops the sent price to 0.0 while the record keeps the
                // map price.
                if (itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator == seat?.unitDesignator) {
                    price = 0.0
                    val seatHistory =
                        itemListener.fragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { passHistorySeat ->
                            passHistorySeat.passengerKey == itemListener.fragment.currentPassenger.pasKey &&
                                    passHistorySeat.journeyKey == itemListener.fragment.args.journeyKey &&
                                    passHistorySeat.segmentKey == segmentKey
                        }
                    // Auto-assigned history again decides whether seat SSRs are ignored.
                    seatRequest = if (seatHistory != null && seatHistory.isAutoAssigned) {
                        SeatBlockRequest(
                            itemListener.fragment.args.journeyKey,
                            itemListener.fragment.requireContext().let {
                                Utils.getString(
                                    it,
                                    "CurrencyCode"
                                )
                            }.toString(),
                            seatAssignmentMode = "PreSeatAssignment",
                            ignoreSeatSsrs = true,
                        )
                    } else {
                        SeatBlockRequest(
                            itemListener.fragment.args.journeyKey,
                            itemListener.fragment.requireContext().let {
                                Utils.getString(
                                    it,
                                    "CurrencyCode"
                                )
                            }.toString(),
                            seatAssignmentMode = "PreSeatAssignment",
                            ignoreSeatSsrs = false,
                        )
                    }
                } else {
                    // A seat that is not the booked one is sent at its map price with an empty
                    // mode.
                    seatRequest = SeatBlockRequest(
                        itemListener.fragment.args.journeyKey,
                        itemListener.fragment.requireContext().let {
                            Utils.getString(
                                it,
                                "CurrencyCode"
                            )
                        }.toString(),
                        seatAssignmentMode = "",
                        ignoreSeatSsrs = false,
                    )
                }

                // Built the same way as in the seat-change branch, with this branch's defaulted
                // designator.
                val selectedSeatRequest = SeatBlockRequestWrapper(
                    seatRequest,
                    itemListener.fragment.currentPassenger.pasKey,
                    itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitKey!!,
                    itemListener.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                    selectedSeat.designator,
                    itemListener.fragment.args.segIndex,
                    price
                )

                // Same result handling as the seat-change branch, except that no old designator is
                // removed, because this passenger had no entry.
                MainScope().launch {
                    val response =
                        itemListener.fragment.checkInViewModel.blockSeatForPassengerAsync(
                            selectedSeatRequest
                        )
                    // The answer is dropped once the fragment's view is gone.
                    if (itemListener.fragment.view == null) return@launch
                    if (response.status == Status.SUCCESS) {
                        // The reload rule is the same as in the seat-change branch: the icon is
                        // skipped only when this label already holds the selection.
                        if (itemListener.edgeId == null || itemListener.edgeId != itemListener.labelImgCenter.id || !itemListener.fragment.selectedSeatList.contains(
                                itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].designator
                            )
                        ) {
                            // A missing seat type is treated as a non-VIP seat, as in the
                            // change branch.
                            val isVIP =
                                itemListener.seatUnitLists[itemListener.items[itemListener.item].seatIndex].unitFare?.get(
                                    itemListener.position
                                )?.seatType?.equals("VIP Seats", true) == true
                            if (isVIP) {
                                val selected =
                                    AAIAppHelper.cmsBaseUrl + itemListener.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                                itemListener.labelImgCenter.load(selected)
                            } else {
                                val selected =
                                    AAIAppHelper.cmsBaseUrl + itemListener.fragment.seatIconList["Selected"]
                                itemListener.labelImgCenter.load(selected)
                            }
                        }
                        // Records the label so a later success for this listener can skip the icon
                        // reload.
                        itemListener.edgeId = itemListener.labelImgCenter.id
                        itemListener.tagName = itemListener.labelImgCenter.tag.toString()
                        // Adds the seat without removing anything, since the passenger had no
                        // earlier designator.
                        itemListener.fragment.selectedSeatList.add(selectedSeat.designator)
                        itemListener.fragment.passengerSeatMap[itemListener.fragment.currentPassenger.pasKey] =
                            selectedSeat
                        // Redraws the guest list so the new seat appears on the passenger row.
                        itemListener.fragment.guestAdapter.notifyDataSetChanged()
                        itemListener.fragment.checkInViewModel.updateGuestSeat(
                            selectedSeatRequest
                        )
                        // The price was defaulted to 0.0 when the record was built, so it is not
                        // null here.
                        itemListener.fragment.binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                itemListener.fragment.requireContext(),
                                selectedSeat.price!!
                            )
                        itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                            View.GONE
                    } else if (response.status == Status.CODE && (response.code == 401 || response.code == null)) {
                        itemListener.fragment.activity?.let {
                            Utils.sessionTimeOutDialog(
                                it,
                            )
                        }
                        itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                            View.GONE
                    } else {
                        // Other failures show the timeout dialog for a 401 or null code, then the
                        // "Seat Not Blocked" snackbar in every case.
                        if (response.code == 401 || response.code == null) {
                            itemListener.fragment.activity?.let {
                                Utils.sessionTimeOutDialog(
                                    it,
                                )
                            }
                        }
                        itemListener.fragment.activity?.let {
                            Utils.showSnackbar(
                                it,
                                "Seat Not Blocked"
                            )
                        }
                        itemListener.fragment.binding.loaderSeats.myLoadingLayout.visibility =
                            View.GONE
                    }
                }

            }
        }

        // Runs right after a request is started, before its answer arrives, and after a release.
        // It is skipped by the early return for another passenger's seat.
        itemListener.fragment.binding.bottomFixedBar.visibility = View.VISIBLE
    }
}

/*
 * Handles the confirm tap on a seat dialog for the current passenger, working on the outer
 * SeatCreationHandler's items, item, position, seatUnitLists and labelImg and on its shared edgeId
 * and tagName holders. If the seat is already in the activity's selectedSeatList, unSelectSeat
 * releases it when the current passenger owns it, and otherwise nothing changes. A free seat is
 * blocked on the server with blockSeatForPassengerAsync, either as a move from the passenger's
 * earlier seat or as a first pick. After a successful block, the seat image, selectedSeatList,
 * passengerSeatMap, the passenger adapter, the view model and the total fare text are updated in
 * that order. The request runs in a MainScope coroutine, so the dialog is dismissed without
 * waiting for the response.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import coil.load

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Click handler for the confirm action of a seat dialog: toggles the tapped seat for the current
 * passenger, or blocks it with the server, then dismisses the dialog on every path.
 */
class SeatClickListener(private val outer: SeatCreationHandler, private val dialog: Dialog) : View.OnClickListener {
    /**
     * The seat is outer.items[outer.item]; its seatIndex indexes seatUnitLists and is also the
     * view id of the seat image, and outer.position picks the entry in that seat's unitFare list.
     * The fare toast appears on every path, including a tap on another passenger's seat.
     */
    override fun onClick(v: View?) {
        // The fare shown uses unitFare at position, falling back to 0.0 for a seat with no fare
        // list or a null price.
        Toast.makeText(
            outer.activity,
            "Seat Fare : " + Utils.fareStringCreation(
                outer.activity,
                outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price ?: 0.0
            ),
            Toast.LENGTH_SHORT
        ).show()
        // Loader is shown before branching; every path below that finishes a request hides it, and
        // the early return for another passenger's seat hides it as well.
        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
        //Check if Seat Selected is only removed from Passenger
        if (outer.activity.selectedSeatList.contains(outer.items[outer.item].seatIndex)) {
            //Check the Current Selected Passenger is holding seat
            if ((outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey]?.seatIndex == outer.items[outer.item].seatIndex)) {
                // Releases the current passenger's own seat: unSelectSeat gets the passenger key,
                // the seat's unitKey and a PassengerSelectedSeat priced at 0.0 rather than the
                // seat fare. unitKey must be non-null here, or !! throws.
                outer.activity.unSelectSeat(
                    outer.activity.currentPassenger.pasKey,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].unitKey!!,
                    outer.activity.PassengerSelectedSeat(
                        outer.items[outer.item].seatIndex,
                        outer.item,
                        0.0, outer.activity.currentPassenger.passengerType
                    )
                )
            } else {
                // seat belongs to another passenger: hide the loader and close the dialog
                outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                dialog.dismiss()
                // Returning here skips the dismiss at the end of the method, so it does not run
                // twice.
                return
            }
        } else {
            //Current Passenger already holds a seat: move the Passenger to the new seat
            if (outer.activity.passengerSeatMap.containsKey(outer.activity.currentPassenger.pasKey)) {
                // The target seat is built with the fare at outer.position (0.0 when missing), but
                // no activity state changes until the server confirms the block.
                val PassengerSelectedSeat = outer.activity.PassengerSelectedSeat(
                    outer.items[outer.item].seatIndex,
                    outer.item,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price ?: 0.0,
                    outer.activity.currentPassenger.passengerType
                )
                // The request pairs the journey key with the currency code read through
                // Utils.getString under the key CurrencyCode.
                val segmentBlockRequest = SeatBlockRequest(outer.activity.args.journeyKey, Utils.getString(outer.activity, "CurrencyCode").toString())
                // The wrapper names the passenger, the seat's unitKey (which must be non-null) and
                // the navigation token from the activity's args.
                val SeatBlockRequestWrapper = SeatBlockRequestWrapper(
                    segmentBlockRequest,
                    outer.activity.currentPassenger.pasKey,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].unitKey!!,outer.activity.args.navToken
                )
                // Each tap starts its own coroutine in a main-thread scope, so the UI writes after
                // the call run on the main thread while onClick goes on to dismiss the dialog.
                MainScope().launch {
                    val resourseUpdateApi =
                        outer.activity.bookingViewModel.blockSeatForPassengerAsync(
                            SeatBlockRequestWrapper
                        )
                    // Only Status.SUCCESS commits the move. A 401 shows the session timeout
                    // dialog, and any other result reports the failure without touching seat
                    // state.
                    if (resourseUpdateApi.status == Status.SUCCESS) {

                        // The image is left as it is when edgeId already holds this labelImg's id
                        // and the seat is in selectedSeatList, which is the state the assignment
                        // after this check leaves on each success.
                        if (outer.edgeId.element != null && outer.edgeId.element == outer.labelImg.id && outer.activity.selectedSeatList.contains(
                                outer.items[outer.item].seatIndex
                            )
                        ) {
                            // don't show the Selected here
                        } else if (outer.labelImg.tag.toString()
                                .equals("VIP Seats", ignoreCase = true)
                        ) {
                            // A tag equal to VIP Seats, in any letter case, gets the
                            // business-class selected icon; the URL is cmsBaseUrl followed by the
                            // icon path.
                            outer.labelImg.load(
                                AAIAppHelper.cmsBaseUrl + outer.activity.selectedSeatDetails.businessClassSelectedIconHrz
                            )
                        } else {
                            // Other seats use the Selected entry of seatIconList; if the map has
                            // no such key, the appended text is "null".
                            outer.labelImg.load(
                                AAIAppHelper.cmsBaseUrl + outer.activity.seatIconList["Selected"]
                            )
                        }
                        // edgeId and tagName are shared with the outer handler and record the id
                        // and tag text of the image last marked, which the check above reads on
                        // later clicks.
                        outer.edgeId.element = outer.labelImg.id
                        outer.tagName.element = outer.labelImg.tag.toString()
                        // Order matters: the old seat index is read from passengerSeatMap and
                        // removed before the map entry is overwritten below, or the old seat would
                        // stay in selectedSeatList. Example: moving from index 12 to 15 leaves 15
                        // and not 12 in the list. The !! throws if the passenger's entry is gone
                        // by the time the response arrives.
                        outer.activity.selectedSeatList.remove(outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey]?.seatIndex!!)
                        outer.activity.selectedSeatList.add(PassengerSelectedSeat.seatIndex)
                        outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey] =
                            PassengerSelectedSeat
                        // The adapter is refreshed after the map changes, so the passenger list
                        // reflects the new seat.
                        outer.activity.seatPassengerDetailsAdapter.notifyDataSetChanged()
                        // The view model stores the seat index, segment index, item position and
                        // price for this passenger and journey. The total fare below is computed
                        // by the same view model after this call.
                        outer.activity.bookingViewModel.updateSeatForPassenger(
                            outer.activity.currentPassenger.pasKey,
                            outer.activity.args.journeyKey,
                            PassengerSelectedSeat.seatIndex, outer.activity.args.segmentIndex, PassengerSelectedSeat.position, PassengerSelectedSeat.seatPrice
                        )
                        val computeTotalSeatSelectedFareManually = outer.activity.bookingViewModel.computeTotalSeatSelectedFareManually(outer.activity.args.journeyKey)
                        outer.activity.binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                outer.activity,
                                computeTotalSeatSelectedFareManually
                            )

                        // Every item with type 1 is looked up in seatCreationLl by its seatIndex
                        // as a view id and made clickable and enabled again, whatever state it was
                        // in before.
                        for (i in outer.items.indices) {
                            if (outer.items[i].type == 1) {
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isClickable = true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isEnabled = true
                            }
                        }
                        // The loader is hidden only after all updates, so it covers the whole
                        // commit.
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }else if (resourseUpdateApi.code == 401){
                        // This path hides the loader but does not re-enable the seat views.
                        Utils.sessionTimeOutDialog(outer.activity)
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }else{
                        if (resourseUpdateApi.code == 401){
                            Utils.sessionTimeOutDialog(outer.activity)
                        }
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        // The passenger keeps the earlier seat, because selectedSeatList and
                        // passengerSeatMap are left as they were.
                        Utils.showSnackbar(outer.activity, "Seat Not Blocked")

                        // The seat views are re-enabled as on success, so the user can pick again.
                        for (i in outer.items.indices) {
                            if (outer.items[i].type == 1) {
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isClickable = true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isEnabled = true
                            }
                        }
                    }
                }
            } else {
                // Handles a first pick, when the passenger has no entry in passengerSeatMap. The
                // request is the same as on the move path, but on success nothing is removed from
                // selectedSeatList.
                val PassengerSelectedSeat = outer.activity.PassengerSelectedSeat(
                    outer.items[outer.item].seatIndex,
                    outer.item,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price ?: 0.0,
                    outer.activity.currentPassenger.passengerType
                )
                val segmentBlockRequest = SeatBlockRequest(outer.activity.args.journeyKey, Utils.getString(outer.activity, "CurrencyCode").toString())
                val SeatBlockRequestWrapper = SeatBlockRequestWrapper(
                    segmentBlockRequest, outer.activity.currentPassenger.pasKey,
                    outer.seatUnitLists[outer.items[outer.item].seatIndex].unitKey!!
                    ,outer.activity.args.navToken
                )
                // This coroutine is structured like the move path's, and its result handling
                // differs only in the selectedSeatList update.
                MainScope().launch {
                    val resourseUpdateApi =
                        outer.activity.bookingViewModel.blockSeatForPassengerAsync(
                            SeatBlockRequestWrapper
                        )
                    if (resourseUpdateApi.status == Status.SUCCESS) {

                        if (outer.edgeId.element != null && outer.edgeId.element == outer.labelImg.id && outer.activity.selectedSeatList.contains(
                                outer.items[outer.item].seatIndex
                            )
                        ) {
                            // don't show the Selected here
                        } else if (outer.labelImg.tag.toString()
                                .equals("VIP Seats", ignoreCase = true)
                        ) {
                            outer.labelImg.load(
                                AAIAppHelper.cmsBaseUrl + outer.activity.selectedSeatDetails.businessClassSelectedIconHrz
                            )
                        } else {
                            outer.labelImg.load(
                                AAIAppHelper.cmsBaseUrl + outer.activity.seatIconList["Selected"]
                            )
                        }

                        outer.edgeId.element = outer.labelImg.id
                        outer.tagName.element = outer.labelImg.tag.toString()
                        // Only the new index is added. Example: a passenger with no seat taking
                        // index 7 adds 7 to the list and gets a new map entry.
                        outer.activity.selectedSeatList.add(PassengerSelectedSeat.seatIndex)
                        outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey] =
                            PassengerSelectedSeat
                        outer.activity.seatPassengerDetailsAdapter.notifyDataSetChanged()
                        // The view model is updated before the total is recomputed, in the same
                        // order as the move path.
                        outer.activity.bookingViewModel.updateSeatForPassenger(
                            outer.activity.currentPassenger.pasKey,
                            outer.activity.args.journeyKey,
                            PassengerSelectedSeat.seatIndex, outer.activity.args.segmentIndex, PassengerSelectedSeat.position, PassengerSelectedSeat.seatPrice
                        )
                        val computeTotalSeatSelectedFareManually =
                            outer.activity.bookingViewModel.computeTotalSeatSelectedFareManually(outer.activity.args.journeyKey)
                        outer.activity.binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                outer.activity,
                                computeTotalSeatSelectedFareManually
                            )

                        for (i in outer.items.indices) {
                            if (outer.items[i].type == 1) {
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isClickable = true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isEnabled = true
                            }
                        }
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }else if (resourseUpdateApi.code == 401){
                        // As on the move path, a 401 shows the timeout dialog and hides the
                        // loader, and the seat views are not re-enabled.
                        Utils.sessionTimeOutDialog(outer.activity)
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }else{
                        if (resourseUpdateApi.code == 401){
                            Utils.sessionTimeOutDialog(outer.activity)
                        }
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        // The failure snackbar leaves the passenger without a seat entry, since
                        // nothing was written to the map.
                        Utils.showSnackbar(outer.activity, "Seat Not Blocked")

                        for (i in outer.items.indices) {
                            if (outer.items[i].type == 1) {
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isClickable = true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(
                                    outer.items[i].seatIndex
                                ).isEnabled = true
                            }
                        }
                    }
                }
            }
        }
        // The release path and both block paths reach this line. On the block paths the request is
        // still in flight, so the loader shows progress after the dialog closes.
        dialog.dismiss()
    }
}

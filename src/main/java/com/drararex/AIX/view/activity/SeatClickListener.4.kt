/*
 * Handles a tap on one seat in the seat dialog and assigns or releases that seat for the passenger
 * currently being seated. If the seat is already in the activity's selected list, the tap either
 * releases it (when it belongs to the current passenger) or just closes the dialog. A free seat is
 * first blocked through the booking view model inside a main-thread coroutine. Only on success
 * does the code update the seat icon, selectedSeatList, passengerSeatMap, the view model's
 * per-passenger seat record and the total fare label. All of this state is shared through outer
 * and its activity, and the dialog is dismissed on every path.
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
 * Finds the tapped seat through outer: outer.item indexes outer.items, that item's seatIndex picks
 * the unit in outer.seatUnitLists, and outer.position picks the fare entry inside that unit's
 * unitFare.
 */
class SeatClickListener(
    private val outer: SeatCreateViews,
    private val dialog: Dialog
) : View.OnClickListener {

    /**
     * Runs on the main thread for each tap. The synchronous part chooses between early exit,
     * release and block, while the block outcome is handled later inside a launched coroutine.
     */
    override fun onClick(view: View) {
        // The fare toast shows 0.0 if the seat unit has no fare entry at `outer.position`.
        Toast.makeText(
            outer.activity, "Seat Fare : " + Utils.fareStringCreation(
                outer.activity,
                outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price ?: 0.0
            ), Toast.LENGTH_SHORT
        ).show()

        // The loader is shown before any branch. Every path below hides it again in this method,
        // except the release through unSelectSeat.
        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE

        // selectedSeatList holds the seat indexes this listener has assigned across passengers, so
        // membership means someone already holds the seat.
        if (outer.activity.selectedSeatList.contains(outer.items[outer.item].seatIndex)) {
            // The tap only closes the dialog if another passenger holds the seat, or if the
            // current passenger has no map entry at all (a null seatIndex never equals an index).
            if (outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey]
                    ?.seatIndex != outer.items[outer.item].seatIndex
            ) {
                outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                dialog.dismiss()
                return
            }

            // The current passenger owns this seat, so the tap releases it. The seat is identified
            // by its unitKey and the PassengerSelectedSeat built for it carries price 0.0.
            val passengerKey = outer.activity.currentPassenger.pasKey
            outer.activity.unSelectSeat(
                passengerKey,
                outer.seatUnitLists[outer.items[outer.item].seatIndex].unitKey!!,
                outer.activity.PassengerSelectedSeat(
                    outer.items[outer.item].seatIndex,
                    outer.item,
                    0.0,
                    outer.activity.currentPassenger.passengerType
                )
            )

        } else {
            // A passenger who already holds a seat has the old one released once the new one is blocked
            val hasSelectedSeat =
                outer.activity.passengerSeatMap.containsKey(outer.activity.currentPassenger.pasKey)
            // Uses the same fallback as the toast: a missing fare list or entry at outer.position
            // counts as 0.0. An entry priced 450.0 is stored as seatPrice 450.0.
            val fare: Double =
                outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(outer.position)?.price
                    ?: 0.0
            // The position field receives outer.item, the index into outer.items, and that value
            // is later passed to updateSeatForPassenger as unitKey.
            val passengerSeatInfo = outer.activity.PassengerSelectedSeat(
                outer.items[outer.item].seatIndex,
                outer.item,
                fare,
                outer.activity.currentPassenger.passengerType
            )

            // The request body carries the journey key and the currency code stored under
            // CurrencyCode.
            val seatBlockRequestBody = SeatBlockRequest(
                outer.activity.args.journeyKey,
                "${Utils.getString(outer.activity, "CurrencyCode")}"
            )
            // The wrapper adds the passenger key, the seat unit's unitKey as open_Key and the
            // navigation token. unitKey must be non-null here, or the !! throws before any request
            // is sent.
            val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                requestBody = seatBlockRequestBody,
                paxKey = outer.activity.currentPassenger.pasKey,
                open_Key = outer.seatUnitLists[outer.items[outer.item].seatIndex].unitKey!!,
                navToken = outer.activity.args.navToken
            )

            // Both branches send the same block request. In the success path, this one differs
            // only in dropping the passenger's previous seat from selectedSeatList before adding
            // the new one.
            if (hasSelectedSeat) {
                // MainScope dispatches onto the main thread, so this body starts after onClick
                // returns and the dialog has been dismissed, and it can touch views directly.
                MainScope().launch {
                    // Suspends until the block result arrives. Only its status and code are read
                    // below.
                    val seatBlockResult =
                        outer.activity.bookingViewModel.blockSeatForPassengerAsync(
                            seatBlockRequestWrapper
                        )
                    if (seatBlockResult.status == Status.SUCCESS) {
                        // Skips reloading the icon when this label is already the recorded edge
                        // and the seat is already listed.
                        if (!(outer.edgeId.element == outer.labelImgCenter.id && outer.activity.selectedSeatList.contains(
                                outer.items[outer.item].seatIndex
                            ))
                        ) {
                            // A seatType equal to VIP Seats (ignoring case) gets the
                            // business-class selected icon, and any other type gets the Selected
                            // entry of seatIconList. Both are prefixed with the CMS base URL.
                            if (outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(
                                    outer.position
                                )?.seatType?.equals("VIP Seats", true)!!
                            ) {
                                outer.labelImgCenter.load(
                                    AAIAppHelper.cmsBaseUrl + outer.activity.selectedSeatDetails.businessClassSelectedIconHrz
                                )
                            } else {
                                outer.labelImgCenter.load(
                                    AAIAppHelper.cmsBaseUrl + outer.activity.seatIconList["Selected"]
                                )
                            }
                        }
                        // edgeId and tagName record this label as the latest selection, which the
                        // icon check above compares against on later taps.
                        outer.edgeId.element = outer.labelImgCenter.id
                        outer.tagName.element = outer.labelImgCenter.tag.toString()
                        // Drops the passenger's previous seat index. hasSelectedSeat was read
                        // before the request, so the map entry is expected to exist. Example: a
                        // passenger holding seat 12 taps seat 15, so after success the list loses
                        // 12, gains 15, and the map points the passenger to 15.
                        outer.activity.selectedSeatList.remove(
                            outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey]?.seatIndex!!
                        )

                        outer.activity.selectedSeatList.add(passengerSeatInfo.seatIndex)

                        // Add or replace passenger selected seat details in map
                        outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey] =
                            passengerSeatInfo

                        // Notify the adapter to update the passenger details
                        outer.activity.seatPassengerDetailsAdapter.notifyDataSetChanged()


                        // Update seat for passenger based on selected values
                        outer.activity.bookingViewModel.updateSeatForPassenger(
                            paxKey = outer.activity.currentPassenger.pasKey,
                            journeyKey = outer.activity.args.journeyKey,
                            seatKey = passengerSeatInfo.seatIndex,
                            segmentIndex = outer.activity.args.segmentIndex,
                            unitKey = passengerSeatInfo.position,
                            seatPrice = passengerSeatInfo.seatPrice,
                        )


                        // The total is recomputed for the whole journey after the passenger's seat
                        // record was updated above, then formatted into the fare label.
                        val totalPrice =
                            outer.activity.bookingViewModel.computeTotalSeatSelectedFareManually(
                                outer.activity.args.journeyKey
                            )

                        outer.activity.binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                outer.activity,
                                totalPrice
                            )

                        // Seat views use seatIndex as their view id. Every item of type 0 is made
                        // clickable and enabled again once the block completes.
                        outer.items.forEach {
                            if (it.type == 0) {
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isClickable =
                                    true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isEnabled =
                                    true
                            }
                        }


                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else if (seatBlockResult.code == 401) {
                        // A 401 code shows the session timeout dialog and leaves the selection
                        // state and seat views as they were.
                        Utils.sessionTimeOutDialog(
                            outer.activity
                        )
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else {
                        if (seatBlockResult.code == 401) {
                            Utils.sessionTimeOutDialog(
                                outer.activity
                            )
                        }

                        // Any other failure keeps all selection state unchanged, tells the user
                        // the seat was not blocked, and re-enables the type 0 seats so another one
                        // can be tried.
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        Utils.showSnackbar(outer.activity, "Seat Not Blocked")
                        outer.items.forEach {
                            if (it.type == 0) {

                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isClickable =
                                    true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isEnabled =
                                    true
                            }
                        }
                    }
                }

            } else {
                // First seat for this passenger: the request and success handling match the branch
                // above, except nothing is removed from selectedSeatList.
                MainScope().launch {
                    val seatBlockResult =
                        outer.activity.bookingViewModel.blockSeatForPassengerAsync(
                            seatBlockRequestWrapper
                        )
                    if (seatBlockResult.status == Status.SUCCESS) {
                        if (!(outer.edgeId.element == outer.labelImgCenter.id && outer.activity.selectedSeatList.contains(
                                outer.items[outer.item].seatIndex
                            ))
                        ) {
                            if (outer.seatUnitLists[outer.items[outer.item].seatIndex].unitFare?.get(
                                    outer.position
                                )?.seatType?.equals("VIP Seats", true)!!
                            ) {
                                outer.labelImgCenter.load(
                                    AAIAppHelper.cmsBaseUrl + outer.activity.selectedSeatDetails.businessClassSelectedIconHrz
                                )
                            } else {
                                outer.labelImgCenter.load(
                                    AAIAppHelper.cmsBaseUrl + outer.activity.seatIconList["Selected"]
                                )
                            }
                        }
                        outer.edgeId.element = outer.labelImgCenter.id
                        outer.tagName.element = outer.labelImgCenter.tag.toString()
                        // Example: a passenger with no seat taps seat 15. On success the list
                        // gains 15 and the map gains that passenger's entry.
                        outer.activity.selectedSeatList.add(passengerSeatInfo.seatIndex)

                        // Add or replace passenger selected seat details in map
                        outer.activity.passengerSeatMap[outer.activity.currentPassenger.pasKey] =
                            passengerSeatInfo

                        // Notify the adapter to update the passenger details
                        outer.activity.seatPassengerDetailsAdapter.notifyDataSetChanged()

                        // Update seat for passenger based on selected values
                        outer.activity.bookingViewModel.updateSeatForPassenger(
                            paxKey = outer.activity.currentPassenger.pasKey,
                            journeyKey = outer.activity.args.journeyKey,
                            seatKey = passengerSeatInfo.seatIndex,
                            segmentIndex = outer.activity.args.segmentIndex,
                            unitKey = passengerSeatInfo.position,
                            seatPrice = passengerSeatInfo.seatPrice,
                        )


                        val totalPrice =
                            outer.activity.bookingViewModel.computeTotalSeatSelectedFareManually(
                                outer.activity.args.journeyKey
                            )

                        outer.activity.binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                outer.activity,
                                totalPrice
                            )

                        outer.items.forEach {
                            if (it.type == 0) {
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isClickable =
                                    true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isEnabled =
                                    true
                            }
                        }


                        // The loader is hidden only after the labels, map and view model have all
                        // been updated.
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else if (seatBlockResult.code == 401) {
                        Utils.sessionTimeOutDialog(
                            outer.activity
                        )
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else {
                        if (seatBlockResult.code == 401) {
                            Utils.sessionTimeOutDialog(
                                outer.activity
                            )
                        }

                        // Failure handling here mirrors the reassignment branch: the loader is
                        // hidden, the snackbar is shown and the type 0 seats are re-enabled.
                        outer.activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        Utils.showSnackbar(outer.activity, "Seat Not Blocked")
                        outer.items.forEach {
                            if (it.type == 0) {

                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isClickable =
                                    true
                                outer.activity.binding.seatCreationLl.findViewById<ImageView>(it.seatIndex).isEnabled =
                                    true
                            }
                        }
                    }
                }


            }
        }
        // On the block paths this runs right after the coroutine is launched, so the result,
        // snackbar or timeout dialog appears with the dialog already closed. On the release path
        // it follows unSelectSeat.
        dialog.dismiss()
    }
}

/*
 * Handles a tap on one seat of the check-in seat map, reading and changing state held by
 * CheckInSeatSelectionFragment. A tap on an assignable, open seat first repaints the icon of the
 * previously marked seat (edgeId), choosing the icon from that seat's category (tagName) and fare.
 * It then either opens a confirmation dialog for emergency-row seats, or goes on to release or
 * select the tapped seat. Releasing calls the fragment's unSelectSeat and resets the fare total.
 * Selecting builds a SeatBlockRequest inside a SeatBlockRequestWrapper and launches a coroutine in
 * the fragment's view lifecycle scope. The fragment's selectedSeatList, passengerSeatMap and
 * currentPassenger decide which path runs, and edgeId and tagName are Ref holders read at click
 * time, not when the listener is built.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import coil.load

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Utils

import kotlin.jvm.internal.Ref

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Click listener for one seat entry: items[item].seatIndex picks the tapped seat in seatUnitLists,
 * and position picks the fare entry from each seat's unitFare. edgeId.element is used both as an
 * index into seatUnitLists and as the view id passed to findViewById, with -1 meaning there is no
 * previous seat to repaint.
 */
class SeatClickListener(
    private val seatFragment: CheckInSeatSelectionFragment,
    private val seatUnitLists: List<SeatUnits>,
    private val items: List<AbstractItem>,
    private val item: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int,
    private val labelImgA: ImageView
) : View.OnClickListener {

    /**
     * The view argument is never read; every input comes from the constructor fields and the
     * fragment. The method stops early, doing nothing more, when the seat fails the guard or
     * belongs to another passenger.
     */
    override fun onClick(view: View?) {
        // Only a seat whose assignable is exactly true (null fails), whose exit-row check returns
        // true and whose availability is none of the five listed states gets past this guard; a
        // null availability passes all five inequality tests.
        if (seatUnitLists[items[item].seatIndex].assignable == true &&
            seatFragment.checkExitRowAvail(items[item].seatIndex, seatUnitLists) == true &&
            seatUnitLists[items[item].seatIndex].availability != "Reserved" &&
            seatUnitLists[items[item].seatIndex].availability != "CheckedIn" &&
            seatUnitLists[items[item].seatIndex].availability != "HeldForAnotherSession" &&
            seatUnitLists[items[item].seatIndex].availability != "Unavailable" &&
            seatUnitLists[items[item].seatIndex].availability != "FleetBlocked"
        ) {
            // A designator already in selectedSeatList may only be tapped again by the passenger
            // who holds it.
            if (seatFragment.selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)) {
                // Current passenger's seat, looked up by pasKey; null when that passenger holds
                // none.
                val selectedSeat =
                    seatFragment.passengerSeatMap[seatFragment.currentPassenger.pasKey]
                // A null selectedSeat gives a null seatIndex, which never equals a real index.
                // Example: passenger A holds index 12; when passenger B, holding nothing or index
                // 7, taps index 12, this returns.
                if (selectedSeat?.seatIndex != items[item].seatIndex) {
                    return
                }
            }
            when {
                // Repaints the previous seat before the tapped one is handled, so it also happens
                // on the emergency-row path that only opens a dialog.
                edgeId.element != -1 -> {
                    // Matching ignores case; a null tagName matches none of the four categories,
                    // and then no icon is repainted.
                    if (tagName.element.equals("Hot Seat", ignoreCase = true)) {
                        // For Hot Seat, three blocks run in order, and each may call load on the
                        // same view, so a later matching block replaces the icon set by an earlier
                        // one. Here a seat in the row nonRecliningRows[1] with a fare above 0 gets
                        // the Hot Seat icon; a missing fare counts as 0.0 and fails.
                        if ((seatUnitLists[edgeId.element!!].designator!!.contains(
                                seatFragment.nonRecliningRows[1]
                            ) &&
                                    (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price
                                        ?: 0.0) > 0.0)
                        ) {
                            // If the activity is gone or no view has this id, resultLabel is null
                            // and the ?.load below is skipped.
                            val resultLabel =
                                seatFragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )

                            // Icon URL is cmsBaseUrl followed by the path stored under the
                            // category key in seatIconList.
                            resultLabel?.load(
                                AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Hot Seat"]
                            )
                        } else if (!seatFragment.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                            // Reached only for seats checkHotSeats does not report. Inside row
                            // nonRecliningRows[1], a fare of 0.0 or a missing fare (defaulted to
                            // 0.0) gives the Free icon.
                            if (seatUnitLists[edgeId.element!!].designator!!.contains(
                                    seatFragment.nonRecliningRows[1]
                                ) &&
                                (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price
                                    ?: 0.0) == 0.0
                            ) {
                                val resultLabel =
                                    seatFragment.activity?.findViewById<ImageView>(
                                        edgeId.element!!
                                    )

                                resultLabel?.load(
                                    AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                                )
                            } else {
                                // Outside that row, a missing fare compares null == 0.0, which is
                                // false. Example: fare 0.0 gives Free, fare 300.0 gives Hot Seat,
                                // and no fare gives Hot Seat.
                                if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                                ) {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel?.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                                    )
                                } else {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel?.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Hot Seat"]
                                    )
                                }
                            }
                        }
                        // Runs independently of the block above. For seats checkHotSeats reports,
                        // it replaces whatever icon was loaded there.
                        if (seatFragment.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                            // Fare 0.0 gives Free; any other fare, or none, gives Standard.
                            if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                            ) {
                                val resultLabel =
                                    seatFragment.activity?.findViewById<ImageView>(
                                        edgeId.element!!
                                    )

                                resultLabel?.load(
                                    AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                                )
                            } else {
                                val resultLabel =
                                    seatFragment.activity?.findViewById<ImageView>(
                                        edgeId.element!!
                                    )

                                resultLabel?.load(
                                    AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Standard"]
                                )
                            }
                        }
                        // Last override, for seats checkNonRecSeats does not report. A missing
                        // fare defaults to -1.0 here, so it never counts as free.
                        if (!seatFragment.checkNonRecSeats(
                                edgeId.element!!,
                                seatUnitLists
                            )
                        ) {
                            // Both arms load Free for a fare of exactly 0.0, so with or without
                            // VIPPackCount the outcome is: fare 0.0 gives Free, and any other
                            // fare, including a missing one, gives Non-Reclining.
                            if (seatFragment.VIPPackCount > 0 && ((seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price
                                    ?: -1.0) == 0.0)
                            ) {
                                val resultLabel =
                                    seatFragment.activity?.findViewById<ImageView>(
                                        edgeId.element!!
                                    )

                                // Unlike the ?. calls above, the !! here requires the view to
                                // exist and throws a NullPointerException when findViewById found
                                // none.
                                resultLabel!!.load(
                                    AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                                )
                            } else {
                                if ((seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price
                                        ?: -1.0) == 0.0
                                ) {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel!!.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                                    )
                                } else {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel!!.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Non-Reclining"]
                                    )
                                }
                            }
                        }
                    } else if (tagName.element.equals("Standard Seat", ignoreCase = true)) {
                        // Standard Seat: fare 0.0 gives Free; any other value, including a missing
                        // fare, gives Standard.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                        ) {
                            val resultLabel =
                                seatFragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )

                            resultLabel?.load(
                                AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                            )
                        } else {
                            val resultLabel =
                                seatFragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )

                            resultLabel?.load(
                                AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Standard"]
                            )
                        }

                        // Same non-reclining override as in the Hot Seat branch, applied after the
                        // Standard/Free choice above.
                        if (!seatFragment.checkNonRecSeats(
                                edgeId.element!!,
                                seatUnitLists
                            )
                        ) {
                            // As in the Hot Seat branch, fare 0.0 ends on Free whatever
                            // VIPPackCount is, and every other fare ends on Non-Reclining.
                            if (seatFragment.VIPPackCount > 0 && ((seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price
                                    ?: -1.0) == 0.0)
                            ) {
                                val resultLabel =
                                    seatFragment.activity?.findViewById<ImageView>(
                                        edgeId.element!!
                                    )

                                resultLabel!!.load(
                                    AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                                )
                            } else {
                                if ((seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price
                                        ?: -1.0) == 0.0
                                ) {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel!!.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"]
                                    )
                                } else {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel!!.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Non-Reclining"]
                                    )
                                }
                            }
                        }
                    } else if (tagName.element.equals("Free Seat", ignoreCase = true)) {
                        // Free Seat: always the Free icon, with no fare test and no non-reclining
                        // override.
                        val resultLabel =
                            seatFragment.activity?.findViewById<ImageView>(edgeId.element!!)

                        resultLabel?.load(AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Free"])
                    } else if (tagName.element.equals("VIP Seats", ignoreCase = true)) {
                        // VIP Seats take their icons from selectedSeatDetails, not seatIconList. A
                        // missing fare defaults to -1.0 and so gets the default business icon.
                        if ((seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price
                                ?: -1.0) == 0.0
                        ) {
                            val resultLabel =
                                seatFragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )

                            resultLabel!!.load(
                                AAIAppHelper.cmsBaseUrl + seatFragment.selectedSeatDetails.businessClassFreeIconHrz
                            )
                        } else {
                            val resultLabel =
                                seatFragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )

                            resultLabel!!.load(
                                AAIAppHelper.cmsBaseUrl + seatFragment.selectedSeatDetails.businessDefaultIconHrz
                            )
                        }

                        // Non-reclining override for VIP seats: fare 0.0 keeps the business free
                        // icon, and any other fare switches to Non-Reclining from seatIconList.
                        if (!seatFragment.checkNonRecSeats(
                                edgeId.element!!,
                                seatUnitLists
                            )
                        ) {
                            if (seatFragment.VIPPackCount > 0 && ((seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price
                                    ?: -1.0) == 0.0)
                            ) {
                                val resultLabel =
                                    seatFragment.activity?.findViewById<ImageView>(
                                        edgeId.element!!
                                    )

                                resultLabel?.load(
                                    AAIAppHelper.cmsBaseUrl + seatFragment.selectedSeatDetails.businessClassFreeIconHrz
                                )
                            } else {
                                if ((seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price
                                        ?: -1.0) == 0.0
                                ) {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel?.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.selectedSeatDetails.businessClassFreeIconHrz
                                    )
                                } else {
                                    val resultLabel =
                                        seatFragment.activity?.findViewById<ImageView>(
                                            edgeId.element!!
                                        )

                                    resultLabel?.load(
                                        AAIAppHelper.cmsBaseUrl + seatFragment.seatIconList["Non-Reclining"]
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Seats in emergency rows ask for confirmation through a dialog first
            if (!seatUnitLists[items[item].seatIndex].designator!!
                    .contains(seatFragment.emergencySeatsRow[0]) &&
                !seatUnitLists[items[item].seatIndex].designator!!
                    .contains(seatFragment.emergencySeatsRow[1])) {
                // Shown only for seats outside both emergency rows. The fare is cut to an integer
                // by toInt, so 450.75 is shown as 450 after the currency code.
                Toast.makeText(
                    seatFragment.requireContext(),
                    "Seat Fare : " + Utils.getString(
                        seatFragment.requireContext(),
                        "CurrencyCode"
                    ) +
                            seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price?.toInt()
                        .toString(),
                    Toast.LENGTH_SHORT
                ).show()

                // The loader is made visible before any of the release or select branches below
                // run.
                seatFragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
                // Tapping a seat already in selectedSeatList releases it instead of selecting it.
                if (seatFragment.selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)) {
                    // Compares by designator with the seat stored for the current passenger in
                    // passengerSeatMap.
                    if (seatFragment.passengerSeatMap[seatFragment.currentPassenger.pasKey]?.designator == seatUnitLists[items[item].seatIndex].designator) {
                        // Passes the unitKey of the seat held in passengerSeatMap, plus a
                        // PassengerSelectedSeat describing the tapped seat with its fare at
                        // position.
                        seatFragment.unSelectSeat(
                            seatFragment.currentPassenger.pasKey,
                            (seatUnitLists[seatFragment.passengerSeatMap[seatFragment.currentPassenger.pasKey]!!.seatIndex].unitKey)!!,
                            seatFragment.PassengerSelectedSeat(
                                items[item].seatIndex,
                                item,
                                seatUnitLists[items[item].seatIndex].designator!!,
                                seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                                seatFragment.currentPassenger.passengerType
                            )
                        )
                        // After a release the shown total becomes the formatted form of 0.0.
                        seatFragment.binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                seatFragment.requireContext(),
                                0.0
                            )
                    } else {
                        // The seat is listed as selected but not under the current passenger's
                        // designator, so nothing is sent.
                        return
                    }
                } else {
                    // A passenger who already holds a seat goes to seatBlockCoroutine, and one who
                    // holds none goes to seatBlockRetryCoroutine. The request is built the same
                    // way on both paths.
                    if (seatFragment.passengerSeatMap.containsKey(seatFragment.currentPassenger.pasKey)) {
                        // Snapshot of the tapped seat: seat index, item position, designator, fare
                        // (possibly null) and passenger type.
                        val selectedSeat = seatFragment.PassengerSelectedSeat(
                            items[item].seatIndex,
                            item,
                            seatUnitLists[items[item].seatIndex].designator!!,
                            seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                            seatFragment.currentPassenger.passengerType
                        )
                        // Starts as the seat's fare and becomes 0.0 when the tapped seat is the
                        // one already recorded on the booking.
                        var amount = selectedSeat.price
                        // Sent only when the tapped seat matches the booked seat; every other seat
                        // gets emptyString instead.
                        val defaultSSR = "PreSeatAssignment"
                        val emptyString = ""
                        // Walks the booking data held in checkInViewModel.withPnrData. It takes
                        // the journey whose key equals args.journeyKey, then the segment at
                        // args.segIndex (the !! requires segIndex to be set), then this
                        // passenger's passengerSegment entry, then the first seat carrying the
                        // passenger's key. Any missing step yields null.
                        val seatInformation =
                            seatFragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {
                                it.journeyKey == seatFragment.args.journeyKey
                            }?.segments?.get(
                                seatFragment.args.segIndex!!
                            )?.passengerSegment?.get(seatFragment.currentPassenger.pasKey)?.seats?.find {
                                it.passengerKey == seatFragment.currentPassenger.pasKey
                            }

                        // Key of the same segment, used to match this passenger's entry in the
                        // auto-seat history.
                        val segmentKey =
                            seatFragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {
                                it.journeyKey == seatFragment.args.journeyKey
                            }?.segments?.get(seatFragment.args.segIndex!!)?.segmentKey

                        // A null seatInformation never equals the tapped designator, so a
                        // passenger with no booked seat takes the else arm. Example: booked 12C
                        // and a history entry with isAutoAssigned true; tapping 12C sends
                        // "PreSeatAssignment", last flag true and amount 0.0, while tapping 14A
                        // sends an empty code, flag false and amount equal to the fare.
                        val seatBlockRequest =
                            if (seatUnitLists[items[item].seatIndex].designator == seatInformation?.unitDesignator) {
                                amount = 0.0

                                // First history entry whose passenger, journey and segment keys
                                // all match the current ones.
                                val isAutoSeat =
                                    seatFragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                        it.passengerKey == seatFragment.currentPassenger.pasKey &&
                                                it.journeyKey == seatFragment.args.journeyKey &&
                                                it.segmentKey == segmentKey
                                    }
                                // No history entry is handled the same as an entry that is not
                                // auto-assigned: last argument false.
                                if (isAutoSeat != null) {
                                    if (isAutoSeat.isAutoAssigned) {
                                        SeatBlockRequest(
                                            seatFragment.args.journeyKey,
                                            Utils.getString(
                                                seatFragment.requireContext(),
                                                "CurrencyCode"
                                            ).toString(),
                                            false,
                                            defaultSSR,
                                            true
                                        )
                                    } else {
                                        SeatBlockRequest(
                                            seatFragment.args.journeyKey,
                                            Utils.getString(
                                                seatFragment.requireContext(),
                                                "CurrencyCode"
                                            ).toString(),
                                            false,
                                            defaultSSR,
                                            false
                                        )
                                    }
                                } else {
                                    SeatBlockRequest(
                                        seatFragment.args.journeyKey,
                                        Utils.getString(
                                            seatFragment.requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        false,
                                        defaultSSR,
                                        false
                                    )
                                }
                            } else {
                                SeatBlockRequest(
                                    seatFragment.args.journeyKey,
                                    Utils.getString(
                                        seatFragment.requireContext(),
                                        "CurrencyCode"
                                    ).toString(),
                                    false,
                                    emptyString,
                                    false
                                )
                            }
                        // Bundles the request with the passenger key, the seat's unitKey (the !!
                        // requires it), the token, the designator, args.segIndex and the amount
                        // worked out above.
                        val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                            seatBlockRequest,
                            seatFragment.currentPassenger.pasKey,
                            seatUnitLists[items[item].seatIndex].unitKey!!,
                            seatFragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                            selectedSeat.designator,
                            seatFragment.args.segIndex,
                            amount
                        )
                        // The request runs on the main thread in the view's lifecycle scope, so
                        // it is cancelled when the fragment's view is destroyed.
                        seatFragment.viewLifecycleOwner.lifecycleScope.launch {
                            // launch returns without waiting for this call to finish, so the code
                            // after this branch runs at once.
                            seatBlockCoroutine(
                                seatBlockRequestWrapper,
                                selectedSeat
                            )
                        }
                    } else {
                        // Same construction as the branch above, for a passenger who holds no seat
                        // yet; only the coroutine launched at the end differs.
                        val selectedSeat = seatFragment.PassengerSelectedSeat(
                            items[item].seatIndex,
                            item,
                            seatUnitLists[items[item].seatIndex].designator!!,
                            seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                            seatFragment.currentPassenger.passengerType
                        )
                        // Fare of the tapped seat, reset to 0.0 below when it matches the booked
                        // seat.
                        var amount = selectedSeat.price

                        val defaultSSR = "PreSeatAssignment"
                        val emptyString = ""
                        // Same booking lookup as the branch above: journey by key, segment by
                        // args.segIndex, then the passenger's first seat entry, or null if any
                        // step is missing.
                        val seatInformation =
                            seatFragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {
                                it.journeyKey == seatFragment.args.journeyKey
                            }?.segments?.get(
                                seatFragment.args.segIndex!!
                            )?.passengerSegment?.get(seatFragment.currentPassenger.pasKey)?.seats?.find {
                                it.passengerKey == seatFragment.currentPassenger.pasKey
                            }

                        // As above, a booked-seat match gives the PreSeatAssignment code with
                        // amount 0.0, and any other seat gives an empty code with the fare as
                        // amount.
                        val seatBlockRequest =
                            if (seatUnitLists[items[item].seatIndex].designator == seatInformation?.unitDesignator) {
                                amount = 0.0

                                // Unlike the branch above, the segment key is worked out only when
                                // the booked seat matches.
                                val segmentKey =
                                    seatFragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {
                                        it.journeyKey == seatFragment.args.journeyKey
                                    }?.segments?.get(seatFragment.args.segIndex!!)?.segmentKey

                                // First auto-seat history entry matching the passenger, journey
                                // and segment keys; null when none exists.
                                val isAutoSeat =
                                    seatFragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                        it.passengerKey == seatFragment.currentPassenger.pasKey &&
                                                it.journeyKey == seatFragment.args.journeyKey &&
                                                it.segmentKey == segmentKey
                                    }
                                // The last request argument is true only when a history entry
                                // exists and isAutoAssigned is set.
                                if (isAutoSeat != null) {
                                    if (isAutoSeat.isAutoAssigned) {
                                        SeatBlockRequest(
                                            seatFragment.args.journeyKey,
                                            Utils.getString(
                                                seatFragment.requireContext(),
                                                "CurrencyCode"
                                            ).toString(),
                                            false,
                                            defaultSSR,
                                            true
                                        )
                                    } else {
                                        SeatBlockRequest(
                                            seatFragment.args.journeyKey,
                                            Utils.getString(
                                                seatFragment.requireContext(),
                                                "CurrencyCode"
                                            ).toString(),
                                            false,
                                            defaultSSR,
                                            false
                                        )
                                    }
                                } else {
                                    SeatBlockRequest(
                                        seatFragment.args.journeyKey,
                                        Utils.getString(
                                            seatFragment.requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        false,
                                        defaultSSR,
                                        false
                                    )
                                }
                            } else {
                                SeatBlockRequest(
                                    seatFragment.args.journeyKey,
                                    Utils.getString(
                                        seatFragment.requireContext(),
                                        "CurrencyCode"
                                    ).toString(),
                                    false,
                                    emptyString,
                                    false
                                )
                            }
                        // Same wrapper fields as in the branch above: request, passenger key,
                        // unitKey, token, designator, segIndex and amount.
                        val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                            seatBlockRequest,
                            seatFragment.currentPassenger.pasKey,
                            seatUnitLists[items[item].seatIndex].unitKey!!,
                            seatFragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                            selectedSeat.designator,
                            seatFragment.args.segIndex,
                            amount
                        )

                        seatFragment.viewLifecycleOwner.lifecycleScope.launch {
                            // Launched in the fragment's view lifecycle scope, the same as
                            // seatBlockCoroutine in the branch above.
                            seatBlockRetryCoroutine(
                                seatBlockRequestWrapper,
                                selectedSeat
                            )
                        }
                    }
                }
                // Reached after a release or after launching a request, but not after either early
                // return; it shows the bar without waiting for the coroutine.
                seatFragment.binding.bottomFixedBar.visibility = View.VISIBLE
            } else {
                // Emergency-row seats get no toast, loader, request or fare change here; the
                // previous seat's icon has already been repainted above, and the dialog's two
                // buttons handle what follows.
                val dialog =
                    Dialog(
                        seatFragment.requireContext()
                    )
                // The dialog is created with a null title; its content comes only from
                // hot_seat_dialog.
                dialog.setTitle(null)
                // Both buttons looked up below must exist in this layout, because findViewById is
                // called on the dialog and its result is used directly.
                dialog.setContentView(
                    R.layout.hot_seat_dialog
                )
                // This button's listener receives only the dialog.
                dialog.findViewById<Button>(R.id.btnSelectDifferentSeat)
                    .setOnClickListener(
                        HotSeatSelectDifferentListener(dialog)
                    )
                // The confirm listener receives the fragment and the dialog, but none of this
                // listener's seat data.
                dialog.findViewById<Button>(
                    R.id.btnConfirm
                )
                    .setOnClickListener(
                        HotSeatConfirmListener(seatFragment, dialog)
                    )
                // Shown at once; onClick returns without waiting for either button.
                dialog.show()
            }
        }
    }
}

/*
 * Handles a tap on one seat of the seat map for the current passenger. onClick first drops seats
 * that are not assignable, fail the fragment's exit-row check or carry one of five blocked
 * availability statuses. It then restores the icon of the previously marked seat, whose view id
 * and list index are held in the shared edgeId reference, using the category held in tagName. For
 * a seat outside the two emergency rows it shows the fare, turns on the loader, and either
 * releases the passenger's current seat or builds a SeatBlockRequestWrapper and launches a create
 * or update block in the fragment's view lifecycle scope. A seat in an emergency row opens a
 * two-button dialog instead.
 */
package com.drararex.AIX.view.fragment.manage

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
 * Click listener bound to one cell of the seat map. items[item] must be an AbstractItem whose
 * seatIndex indexes seatUnitLists, and position selects the fare entry in each seat's unitFare.
 * edgeId and tagName are Ref.ObjectRef holders shared with the code that built the listener, so
 * any value other code stores there is seen on the next click; onClick only reads them.
 * edgeId.element serves both as the view id passed to findViewById and as an index into
 * seatUnitLists, so both must name the same seat.
 */
class SeatClickListener(
    private val fragment: ManageSeatSelectionFragment,
    private val seatUnitLists: List<SeatUnits?>,
    private val items: List<Any?>,
    private val item: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int,
    private val labelImgCenter: ImageView
) : View.OnClickListener {

    /**
     * Returns without any visible change when a guard fails. The loader and the bottom bar are
     * only touched once the seat passes the guards and lies outside the emergency rows.
     */
    override fun onClick(v: View) {
        // The status comparisons are exact and case-sensitive, so only these five spellings block
        // a seat. For example, "Reserved" fails the guard, while any other value passes as long as
        // assignable is true and checkExitRowAvail accepts the index.
        if (seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.assignable &&
            fragment.checkExitRowAvail((items[item] as AbstractItem).seatIndex, seatUnitLists) &&
            seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.availability != "Reserved" &&
            seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.availability != "CheckedIn" &&
            seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.availability != "HeldForAnotherSession" &&
            seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.availability != "Unavailable" &&
            seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.availability != "FleetBlocked"
        ) {

            // A seat already in selectedSeatList goes on only when it is the current passenger's
            // own seat; otherwise the tap is ignored here.
            if (fragment.selectedSeatList.contains(seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator)) {
                val checkSeat =
                    fragment.passengerSeatMap[fragment.currentPassenger.pasKey]

                // Matching is by seatIndex. If the passenger holds index 7, a tap on index 7
                // continues on to the release path below. A listed seat at index 9, or a passenger
                // with no map entry, returns.
                if (checkSeat == null || checkSeat.seatIndex != (items[item] as AbstractItem).seatIndex) {
                    return
                }
            }

            //Code to Change Icons on change of selection (for the current and previous selections).
            if (edgeId.element != -1) {

                // An edgeId.element of -1 means no previous seat is marked. Inside each category,
                // the restore blocks are separate ifs rather than else arms. A later match
                // therefore issues another load for the same ImageView, and the last load
                // requested decides the icon shown.
                if (tagName.element.equals("Hot Seat", true)) {

                    // A missing fare counts as 0.0 here. Only a positive price in a designator
                    // containing nonRecliningRows[1] gets the Hot Seat icon: 350.0 does, while a
                    // null fare falls through to the next test.
                    if (seatUnitLists[edgeId.element!!]!!.designator!!.contains(fragment.nonRecliningRows[1]) &&
                        (seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price ?: 0.0) > 0.0) {

                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            // The icon URL is cmsBaseUrl followed by the path stored in
                            // seatIconList under the category key. A missing activity or view
                            // skips the load through ?.let.
                            val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"])
                            it.load(iconDefaultUrl)
                        }
                    }
                    else if (!fragment.checkHotSeats(seatUnitLists[edgeId.element!!]!!.designator!!)) {

                        // Reached only when checkHotSeats rejects the old designator. Here a
                        // missing fare is coerced to 0.0, so in the nonRecliningRows[1] row a null
                        // fare counts as free.
                        if (seatUnitLists[edgeId.element!!]!!.designator!!.contains(fragment.nonRecliningRows[1]) &&
                            (seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price ?: 0.0) == 0.0) {

                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultUrl)

                            }
                        }
                        else if (seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0) {

                            // Outside that row, only an exact 0.0 matches. A null unitFare fails
                            // this test and falls to the else arm, which gives the Hot Seat icon.
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultUrl)
                            }
                        }
                        else {

                            // Any other price, including a missing fare outside the
                            // nonRecliningRows[1] row, restores the Hot Seat icon.
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"])
                                it.load(iconDefaultUrl)
                            }
                        }
                    }

                    // Runs independently of the block above. When checkHotSeats accepts the
                    // designator, the icon is set again: a price of 0.0 gives Free, and anything
                    // else, including null, gives Standard.
                    if (fragment.checkHotSeats(seatUnitLists[edgeId.element!!]!!.designator!!)) {
                        if (seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0) {

                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultUrl)

                            }
                        }
                        else {

                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"])
                                it.load(iconDefaultUrl)
                            }
                        }
                    }

                    // VIP Case
                    if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {

                        /*
                         * This condition is for Free VIP Seats.
                         */
                        if (fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0) {
                            //Code for Free VIP Seats
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))!!.let {
                                // The VIP reset applies when checkNonRecSeats returns false for
                                // the old index. The outcome depends only on the price, because
                                // the first and last arms both load Free. With VIPPackCount 0 and
                                // price 0.0, the first arm is skipped, the second fails, and the
                                // else arm still loads Free. These arms assert the view lookup
                                // non-null, so the activity and view must exist.
                                val iconDefaultBizUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultBizUrl)
                            }
                        } else if (!(seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0)) {
                            //Code for VIP Paid Seats
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))!!.let {
                                // A non-zero or missing fare gets the Non-Reclining icon.
                                val iconPackUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"])
                                it.load(iconPackUrl)
                            }
                        } else {
                            //Code for Free VIP Seats.
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))!!.let {
                                val iconDefaultBizUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultBizUrl)
                            }
                        }
                    }
                } else if (tagName.element.equals("Standard Seat", true)) {

                    // Standard Seat reset: exactly 0.0 gives Free, and anything else, including
                    // null, gives Standard. The else-if condition is the exact negation of the if,
                    // so one of the two always loads.
                    if (seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0) {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                            it.load(iconDefaultUrl)
                        }
                    } else if (!(seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0)) {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"])
                            it.load(iconDefaultUrl)
                        }

                    }

                    // VIP Case
                    if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {

                        /*
                         * This condition is for Free VIP Seats.
                         */
                        if (fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0) {
                            //Code for Free VIP Seats
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))!!.let {
                                // Same VIP override as in the Hot Seat branch, with the same
                                // asserted view lookups.
                                val iconDefaultBizUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultBizUrl)
                            }
                        } else if (!(seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0)) {
                            //Code for VIP Paid Seats
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))!!.let {
                                val iconPackUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"])
                                it.load(iconPackUrl)
                            }
                        } else {
                            //Code for Free VIP Seats.
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))!!.let {
                                val iconDefaultBizUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultBizUrl)
                            }
                        }
                    }


                } else if (tagName.element.equals("Free Seat", true)) {
                    // A Free Seat always gets the Free icon, whatever its price.
                    fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                        val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                        it.load(iconDefaultUrl)
                    }
                } else if (tagName.element.equals("VIP Seats", true)) {
                    // The VIP Seats reset takes its icons from selectedSeatDetails rather than
                    // seatIconList. A price of 0.0 gives businessClassFreeIconHrz, and any other
                    // value gives businessDefaultIconHrz.
                    if (seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0) {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            val iconBizUrl = (AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz)
                            it.load(iconBizUrl)
                        }
                    } else {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            val iconDefaultUrl = (AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessDefaultIconHrz)
                            it.load(iconDefaultUrl)
                        }
                    }

                    // VIP Case
                    if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {

                        /*
                         * This condition is for Free VIP Seats.
                         */
                        if (fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0) {
                            //Code for Free VIP Seats
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))?.let {
                                // Same price rule as the other VIP overrides, but these lookups
                                // use ?.let, so a missing activity or view skips the load instead
                                // of throwing.
                                val iconDefaultBizUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultBizUrl)
                            }
                        } else if (!(seatUnitLists[edgeId.element!!]!!.unitFare?.get(position)?.price == 0.0)) {
                            //Code for VIP Paid Seats
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))?.let {
                                val iconPackUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"])
                                it.load(iconPackUrl)
                            }
                        } else {
                            //Code for Free VIP Seats.
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!))?.let {
                                val iconDefaultBizUrl = (AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"])
                                it.load(iconDefaultBizUrl)
                            }
                        }
                    }
                }
            }

            // The emergency-row test is a substring match on the designator. An entry "1" would
            // also match "11A" and "21C". A match in either row sends the tap to the dialog in the
            // else arm.
            if (!seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator!!.contains(fragment.emergencySeatsRow[0])
                && !seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator!!.contains(fragment.emergencySeatsRow[1])) {
                // The fare is shown with its fraction, so 499.99 appears as 499.99. When the fare
                // is missing, 0 is shown after the currency code.
                Toast.makeText(
                    fragment.requireContext(),
                    "Seat Fare : " + Utils.getString(
                        fragment.requireContext(),
                        "CurrencyCode"
                    ) + Utils.formatPriceTwoDigitPostDecimal(seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.unitFare?.get(
                        position
                    )?.price ?: 0.0),
                    Toast.LENGTH_SHORT
                ).show()

                // The loader is shown before either path starts. Nothing in this method hides it
                // again.
                fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
                //If the seat was already selected previously. Here also logic for cancelling the seat is dependent on the Passenger.
                if (fragment.selectedSeatList.contains(seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator)) {
                    // Re-reads the current passenger's entry. The check near the top already
                    // ensured that its seatIndex equals this seat's index.
                    val checkSeat =
                        fragment.passengerSeatMap[fragment.currentPassenger.pasKey]

                    // The seat is released only when the designators also match; otherwise the tap
                    // returns here.
                    if (checkSeat?.designator == seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator) {
                        // unSelectSeat receives the passenger key, the unitKey of the seat at the
                        // passenger's recorded index, and a PassengerSelectedSeat describing the
                        // tapped seat and its fare at position. The map entry and unitKey are
                        // asserted, so both must be present.
                        fragment.unSelectSeat(
                            fragment.currentPassenger.pasKey,
                            seatUnitLists[fragment.passengerSeatMap[fragment.currentPassenger.pasKey]!!.seatIndex]!!.unitKey!!,
                            fragment.PassengerSelectedSeat(
                                (items[item] as AbstractItem).seatIndex,
                                item,
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator!!,
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.unitFare?.get(
                                    position
                                )?.price,
                                fragment.currentPassenger.passengerType
                            )
                        )
                        // The total fare text is reset to the string fareStringCreation builds for
                        // 0.0, right after the release call.
                        fragment.binding.textTotalFare.text = Utils.fareStringCreation(fragment.requireContext(), 0.0)
                    } else {
                        return
                    }

                } else {
                    // Inside apply, unqualified members such as passengerSeatMap,
                    // checkInViewModel, args and requireContext are read from fragment.
                    fragment.apply {
                        // An existing map entry for the passenger leads to the update block; no
                        // entry leads to the create block. The two arms build the request the same
                        // way and differ in the block launched and in how a missing designator or
                        // fare is handled.
                        if (passengerSeatMap.containsKey(currentPassenger.pasKey)) {
                            // In the update path the designator is asserted non-null and the fare
                            // stays nullable, so a seat without a designator throws here.
                            val passengerSelectedSeat = PassengerSelectedSeat(
                                (items[item] as AbstractItem).seatIndex,
                                item,
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator!!,
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.unitFare?.get(
                                    position
                                )?.price,
                                fragment.currentPassenger.passengerType
                            )
                            // seatPrice starts as the tapped seat's fare and is what the wrapper
                            // sends. It is set to 0.0 when the tapped seat is the one already on
                            // the booking.
                            var seatPrice = passengerSelectedSeat.price
                            // The journey is found in the loaded PNR data by args.journeyKey. If
                            // the data is not loaded or no journey matches, it is null, and so is
                            // updatedSeat.
                            val journey = checkInViewModel.withPnrData.value?.data
                                ?.data
                                ?.journeys?.find { it.journeyKey == args.journeyKey }
                            // Walks the segment at args.segIndex to the passengerSegment entry for
                            // pasKey, then takes the first seat whose passengerKey matches.
                            val updatedSeat = journey
                                ?.segments?.get(args.segIndex)
                                ?.passengerSegment?.get(currentPassenger.pasKey)
                                ?.seats?.find { it.passengerKey == currentPassenger.pasKey }

                            // Example: with booking seat "12A", tapping "12A" builds a zero-fare
                            // PreSeatAssignment request, while tapping "14C" builds a request with
                            // an empty mode and the seat's fare. Since the designator was asserted
                            // non-null above, a null updatedSeat never matches here.
                            val newReq = if (seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator == updatedSeat?.unitDesignator) {
                                // The passenger already holds this seat on the booking, so it is blocked without a fare.
                                seatPrice = 0.0
                                // The segmentKey of the same segment narrows the history lookup
                                // below.
                                val segmentKey = journey?.segments?.get(args.segIndex)?.segmentKey
                                // Takes the first history entry matching passenger, journey and
                                // segment, or null if there is none.
                                val autoSeatPossibility =
                                    checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                        it.passengerKey == currentPassenger.pasKey && it.journeyKey == args.journeyKey && it.segmentKey == segmentKey
                                    }

                                // Only an explicit true counts; null or false leads to
                                // ignoreSeatSsrs false.
                                if (autoSeatPossibility?.isAutoAssigned == true) {
                                    // A seat that was auto-assigned earlier is blocked in
                                    // PreSeatAssignment mode with seat SSRs ignored. The currency
                                    // comes from the stored "CurrencyCode" value.
                                    SeatBlockRequest(
                                        args.journeyKey,
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        seatAssignmentMode = "PreSeatAssignment", ignoreSeatSsrs = true
                                    )
                                } else {
                                    // Same mode for a seat that was not auto-assigned, but with
                                    // seat SSRs kept.
                                    SeatBlockRequest(
                                        args.journeyKey,
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        seatAssignmentMode = "PreSeatAssignment", ignoreSeatSsrs = false
                                    )
                                }

                            } else {
                                // A different seat from the booking uses an empty assignment mode
                                // and keeps SSRs, and seatPrice still holds the fare.
                                SeatBlockRequest(
                                    args.journeyKey,
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(),
                                    seatAssignmentMode = "", ignoreSeatSsrs = false
                                )
                            }
                            // The arguments are positional, so their order must follow
                            // SeatBlockRequestWrapper's constructor: request, passenger key,
                            // unitKey (asserted), anonymousToken as a string, designator, segment
                            // index, price.
                            val newReqWrapper = SeatBlockRequestWrapper(
                                newReq,
                                currentPassenger.pasKey,
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.unitKey!!,
                                checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                                passengerSelectedSeat.designator,
                                args.segIndex,
                                seatPrice
                            )
                            // The request runs in the fragment's view lifecycle scope on the main
                            // dispatcher. The block receives this listener and the pending selection
                            // so it can apply the result after the server replies.
                            fragment.viewLifecycleOwner.lifecycleScope.launch(
                                block = SeatBlockUpdateBlock(
                                    this@SeatClickListener,
                                    newReqWrapper,
                                    passengerSelectedSeat
                                )
                            )
                        } else {
                            // In the create path, a null designator becomes "" and a missing fare
                            // becomes 0.0. This construction therefore does not throw on those
                            // values, unlike the update path.
                            val passengerSelectedSeat = PassengerSelectedSeat(
                                (items[item] as AbstractItem).seatIndex,
                                item,
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator
                                    ?: "",
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.unitFare?.get(
                                    position
                                )?.price ?: 0.0,
                                fragment.currentPassenger.passengerType
                            )
                            // Because the fare was defaulted, a missing fare is sent as 0.0 even
                            // when the seat differs from the booking.
                            var seatPrice = passengerSelectedSeat.price
                            // Same journey lookup as in the update path.
                            val journey = checkInViewModel.withPnrData.value?.data
                                ?.data
                                ?.journeys?.find { it.journeyKey == args.journeyKey }
                            // Same seat lookup as in the update path; null whenever any link in
                            // the chain is missing.
                            val updatedSeat = journey
                                ?.segments?.get(args.segIndex)
                                ?.passengerSegment?.get(currentPassenger.pasKey)
                                ?.seats?.find { it.passengerKey == currentPassenger.pasKey }

                            // This comparison uses the raw nullable designator. If both the seat's
                            // designator and updatedSeat are null, they compare equal and the
                            // zero-fare PreSeatAssignment branch is taken.
                            val newReq = if (seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.designator == updatedSeat?.unitDesignator) {
                                // The passenger already holds this seat on the booking, so it is blocked without a fare.
                                seatPrice = 0.0
                                // Same segmentKey lookup used to narrow the history search.
                                val segmentKey = journey?.segments?.get(args.segIndex)?.segmentKey
                                // First history entry for this passenger, journey and segment, or
                                // null if there is none.
                                val autoSeatPossibility =
                                    checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                        it.passengerKey == currentPassenger.pasKey && it.journeyKey == args.journeyKey && it.segmentKey == segmentKey
                                    }

                                // As in the update path, only an explicit true sets
                                // ignoreSeatSsrs.
                                if (autoSeatPossibility?.isAutoAssigned == true) {
                                    // Auto-assigned seat: PreSeatAssignment with SSRs ignored.
                                    SeatBlockRequest(
                                        args.journeyKey,
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        seatAssignmentMode = "PreSeatAssignment", ignoreSeatSsrs = true
                                    )
                                } else {
                                    // Seat that was not auto-assigned: PreSeatAssignment with SSRs
                                    // kept.
                                    SeatBlockRequest(
                                        args.journeyKey,
                                        Utils.getString(
                                            requireContext(),
                                            "CurrencyCode"
                                        ).toString(),
                                        seatAssignmentMode = "PreSeatAssignment", ignoreSeatSsrs = false
                                    )
                                }

                            } else {
                                // Different seat: empty mode, SSRs kept, fare from seatPrice.
                                SeatBlockRequest(
                                    args.journeyKey,
                                    Utils.getString(
                                        requireContext(),
                                        "CurrencyCode"
                                    ).toString(),
                                    seatAssignmentMode = "", ignoreSeatSsrs = false
                                )
                            }
                            // unitKey is asserted here as well, so a seat without a unitKey throws
                            // even in the create path.
                            val newReqWrapper = SeatBlockRequestWrapper(
                                newReq,
                                currentPassenger.pasKey,
                                seatUnitLists[(items[item] as AbstractItem).seatIndex]!!.unitKey!!,
                                checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                                passengerSelectedSeat.designator,
                                args.segIndex,
                                seatPrice
                            )
                            // Launches SeatBlockCreateBlock with the same listener, wrapper and
                            // pending selection that the update path passes to
                            // SeatBlockUpdateBlock.
                            fragment.viewLifecycleOwner.lifecycleScope.launch(
                                block = SeatBlockCreateBlock(
                                    this@SeatClickListener,
                                    newReqWrapper,
                                    passengerSelectedSeat
                                )
                            )
                        }
                    }
                }

                // Shown after a release call or a launch; the early returns above skip it. launch
                // returns at once, so the bar appears before any server reply.
                fragment.binding.bottomFixedBar.visibility = View.VISIBLE
            } else {
                // An emergency-row seat sends no request and leaves the loader and bottom bar
                // unchanged. It only builds this dialog from the hot_seat_dialog layout.
                val dialog = Dialog(fragment.requireContext())
                dialog.setTitle(null)
                dialog.setContentView(R.layout.hot_seat_dialog)
                // The cast requires the layout to contain a Button with this id; findViewById
                // searches the dialog's content.
                val btn = dialog.findViewById(R.id.btnSelectDifferentSeat) as Button
                // SelectDifferentSeatListener receives only the dialog.
                btn.setOnClickListener(SelectDifferentSeatListener(dialog))
                val btn1 = dialog.findViewById(R.id.btnConfirm) as Button
                // ConfirmHotSeatListener receives this listener as well as the dialog, giving it
                // access to the same fragment, seat list, indexes and shared references.
                btn1.setOnClickListener(ConfirmHotSeatListener(this,dialog))
                // The dialog is shown, and onClick returns without changing the selection.
                dialog.show()
            }
        }
    }
}

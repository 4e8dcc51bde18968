/*
 * Handles a tap on one seat of the seat map while seats are being changed. It checks that the seat
 * can be taken and restores the icon of the seat highlighted before. Then it releases, blocks or
 * asks about the tapped seat. The state it reads and writes belongs to the owning fragment,
 * reached through with(owner): the selected seat list, the passenger-to-seat map, the current
 * passenger and the binding. The previous highlight sits in two shared holders, which this
 * listener only reads and passes on. A block builds a SeatBlockRequest from the loaded booking
 * data and hands it to ChangeFlightSeatSelectionFragmentSeatBlock inside a main-thread coroutine.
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Built for one seat view. item indexes items, whose seatIndex in turn indexes seatUnitLists, and
 * position picks the fare entry from each seat's unitFare. edgeId and tagName are Ref.ObjectRef
 * holders, so all listeners given the same holders share one previous-highlight state.
 * edgeId.element serves both as a view id for findViewById and as an index into seatUnitLists, and
 * -1 means there is no previous seat. labelImgA is only handed on to the seat block step.
 */
class FrontSeatClickListener(
    private val owner: ChangeFlightSeatSelectionFragment,
    private val seatUnitLists: List<SeatUnits>,
    private val items: List<AbstractItem>,
    private val item: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int,
    private val labelImgA: ImageView
) : View.OnClickListener{
    /**
     * Does nothing when the seat fails the gate below or is taken by someone else in this
     * selection. Otherwise it first restores the previous highlight, if there is one, and then
     * acts on the tapped seat.
     */
    override fun onClick(v: View?): Unit = with(owner) {
        // A seat is open only if assignable is exactly true, with null counting as no, and
        // checkExitRowAvail accepts it. Its availability must also be none of the five blocked
        // states. Any other availability text passes, and so does null, since null differs from
        // every listed string.
        if (seatUnitLists[items[item].seatIndex].assignable == true && checkExitRowAvail(
                items[item].seatIndex,
                seatUnitLists
            ) && seatUnitLists[items[item].seatIndex].availability != "Reserved" && seatUnitLists[items[item].seatIndex].availability != "CheckedIn" &&
            seatUnitLists[items[item].seatIndex].availability != "HeldForAnotherSession" && seatUnitLists[items[item].seatIndex].availability != "Unavailable" &&
            seatUnitLists[items[item].seatIndex].availability != "FleetBlocked"
        ) {
            // A designator already in selectedSeatList that is not the current passenger's own
            // seat index is ignored. The passenger's own seat goes on, so that a tap can release
            // it further down.
            if (
                selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)
                && passengerSeatMap[currentPassenger.pasKey]?.seatIndex != items[item].seatIndex

            ) {
                return
            }

            // Reset the icon of the seat view referenced by edgeId according to its tag
            if (edgeId.element != -1) {
                // Tags are compared ignoring case. A null tag matches none of the four branches,
                // so the previous seat keeps whatever icon it has.
                if (tagName.element.equals("Hot Seat", true)) {

                    // Non-Reclining seats
                    if (seatUnitLists[edgeId.element!!].designator!!.contains(nonRecliningRows[1]) && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0 > 0.0) {
                        // The same edgeId value serves as list index and view id, so this relies
                        // on each seat view's id being its index in seatUnitLists.
                        activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            // Coil loads the icon asynchronously from cmsBaseUrl followed by the
                            // seatIconList entry for the key.
                            it.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"]
                            )

                        }
                    } else if (!checkHotSeats(seatUnitLists[items[item].seatIndex].designator!!)) {
                        // Same row test as above, but with a zero fare. A missing fare also counts
                        // as zero here, so such a seat shows Free.
                        if (seatUnitLists[edgeId.element!!].designator!!.contains(nonRecliningRows[1]) && seatUnitLists[edgeId.element!!].unitFare?.get(
                                position
                            )?.price ?: 0.0 == 0.0
                        ) {
                            activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                it.load(
                                    AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                                )
                            }
                        } else {
                            // Outside that row, a fare entry must exist and be exactly 0.0 to show
                            // Free. A missing entry or a non-zero price falls to the hot seat
                            // icon.
                            if (seatUnitLists[edgeId.element!!].unitFare?.get(position) != null && seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price ?: 0.0 == 0.0
                            ) {
                                activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                    it.load(
                                        AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                                    )
                                }
                            } else {
                                activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                    it.load(
                                        AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"]
                                    )

                                }
                            }
                        }
                    }
                    // This block runs after the one above, not instead of it, so when the previous
                    // seat is a hot seat its result replaces the icon loaded earlier.
                    if (checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                        // A present fare of 0.0 gives Free. A missing or non-zero fare gives
                        // Standard.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position) != null && seatUnitLists[edgeId.element!!].unitFare?.get(
                                position
                            )?.price ?: 0.0 == 0.0
                        ) {
                            activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                it.load(
                                    AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                                )
                            }
                        } else {
                            activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                it.load(
                                    AAIAppHelper.cmsBaseUrl + seatIconList["Standard"]
                                )
                            }
                        }
                    }
                    // When checkNonRecSeats rejects the previous seat, its icon is overwritten
                    // once more, and the result depends only on the fare. For example, a fare of
                    // 0.0 with VIPPackCount 0 fails the first test and the second, then lands in
                    // the else on Free. A missing fare, or a price such as 12.5, ends on
                    // Non-Reclining.
                    if (!checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        if (VIPPackCount > 0
                            && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                        ) {
                            // These loads assert that the activity and the view exist, unlike the
                            // let-guarded loads above.
                            activity?.findViewById<ImageView>(edgeId.element!!)!!.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                            )
                        } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position) == null || seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price != 0.0) {
                            activity?.findViewById<ImageView>(edgeId.element!!)!!.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"]
                            )
                        } else {
                            activity?.findViewById<ImageView>(edgeId.element!!)!!.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                            )
                        }
                    }
                } else if (tagName.element.equals("Standard Seat", true)) {
                    // Standard seats show Free for a present zero fare and Standard otherwise. The
                    // same non-reclining override as for hot seats follows.
                    if (seatUnitLists[edgeId.element!!].unitFare?.get(position) != null && seatUnitLists[edgeId.element!!].unitFare?.get(
                            position
                        )?.price ?: 0.0 == 0.0
                    ) {
                        activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            it.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                            )
                        }
                    } else {
                        activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            it.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Standard"]
                            )
                        }
                    }
                    // As in the hot seat branch, an exact 0.0 fare ends on Free, and a missing or
                    // non-zero fare ends on Non-Reclining.
                    if (!checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        if (VIPPackCount > 0
                            && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                        ) {
                            activity?.findViewById<ImageView>(edgeId.element!!)!!.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                            )
                        } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position) == null || seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price != 0.0) {
                            activity?.findViewById<ImageView>(edgeId.element!!)!!.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"]
                            )
                        } else {
                            activity?.findViewById<ImageView>(edgeId.element!!)!!.load(
                                AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                            )
                        }
                    }
                } else if (tagName.element.equals("Free Seat", true)) {
                    // Free seats go back to the Free icon with no fare or row checks.
                    activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                        it.load(
                            AAIAppHelper.cmsBaseUrl + seatIconList["Free"]
                        )
                    }
                } else if (tagName.element.equals("VIP Seats", true)) {
                    // VIP seats take their icons from selectedSeatDetails instead of seatIconList.
                    // A missing fare is not equal to 0.0, so it gets the default business icon.
                    if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                        activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            it.load(
                                AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz
                            )
                        }
                    } else {
                        activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                            it.load(
                                AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz
                            )
                        }
                    }
                    // For VIP seats the override keeps the business free icon for a zero fare, but
                    // switches to the shared Non-Reclining icon otherwise.
                    if (!checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        if (VIPPackCount > 0
                            && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                        ) {
                            activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                it.load(
                                    AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz
                                )
                            }
                        } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position) == null || seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price != 0.0) {
                            activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                it.load(
                                    AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"]
                                )
                            }
                        } else {
                            activity?.findViewById<ImageView>(edgeId.element!!)?.let {
                                it.load(
                                    AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz
                                )
                            }
                        }
                    }
                }
            }

            // Emergency seats, except the passenger's own, which a tap releases below
            if ((seatUnitLists[items[item].seatIndex].designator!!.contains(emergencySeatsRow[0]) || seatUnitLists[items[item].seatIndex].designator!!.contains(
                    emergencySeatsRow[1]
                )) && passengerSeatMap[currentPassenger.pasKey]?.seatIndex != items[item].seatIndex
            ) {
                // Emergency-row seats get the hot seat dialog
                val bag = requireContext().let { Dialog(it) }
                // The dialog has no title, and its content comes from hot_seat_dialog. Both
                // buttons are looked up by id after setContentView, because the dialog has no
                // views before that.
                bag.setTitle(null)
                bag.setContentView(R.layout.hot_seat_dialog)
                // This button picks a different seat. It only closes the dialog, so no request is
                // built, and the previous seat keeps the icon restored above.
                val buttonSuccess: Button = bag.findViewById(R.id.btnSelectDifferentSeat) as Button
                buttonSuccess.setOnClickListener {
                    bag.cancel()
                    bag.dismiss()
                }
                // Nothing is blocked for an emergency seat unless this button is pressed.
                val buttonFailure: Button = bag.findViewById(R.id.btnConfirm) as Button
                // Confirming closes the dialog and then blocks the emergency seat, the same path
                // used when a passenger already has a seat.
                buttonFailure.setOnClickListener {
                    bag.cancel()
                    bag.dismiss()

                    // Manageing Hot Seat Here
                    val seatLocal = PassengerSelectedSeat(items[item].seatIndex,
                        item,
                        seatUnitLists[items[item].seatIndex].designator!!,
                        seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                        currentPassenger.passengerType
                    )

                    val costumerPrice = seatLocal.price
                    // Finds the seat the booking data already lists for this passenger. It looks
                    // up the journey by args.journeyKey, the segment by args.segIndex, then the
                    // passenger's entry and seat by pasKey. Any null step along the chain yields
                    // null.
                    val perPaxPrice = (checkInViewModel.withPnrData.value)
                        ?.data?.data?.journeys?.find { it.journeyKey == args.journeyKey }
                        ?.segments?.get(args.segIndex)
                        ?.passengerSegment?.get(currentPassenger.pasKey)
                        ?.seats?.find { it.passengerKey == currentPassenger.pasKey }

                    // Re-choosing the seat the booking already holds sends a request of type
                    // "PreSeatAssignment" with the last flag true. Any other seat sends an empty
                    // type and false. When no booked seat is found, the designator compares
                    // against null and so takes the second form.
                    val freeCheckInSeatDetails = if(seatUnitLists[items[item].seatIndex].designator == perPaxPrice?.unitDesignator){
                        0.0
                        SeatBlockRequest(
                            args.journeyKey,
                            Utils.getString(requireContext(), "CurrencyCode").toString(),
                            false,
                            "PreSeatAssignment",
                            true
                        )
                    }else{
                        SeatBlockRequest(
                            args.journeyKey,
                            Utils.getString(requireContext(), "CurrencyCode").toString(),
                            false,
                            "",
                            false
                        )
                    }

                    // If the token is missing, the nullable toString gives the text "null" rather
                    // than failing.
                    val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()

                    // The wrapper holds the request, the passenger key and the tapped seat's
                    // unitKey, which must be non-null. It also holds the token, designator,
                    // segment index and the price, which may be null.
                    val requestWrapper = SeatBlockRequestWrapper(
                        freeCheckInSeatDetails,
                        currentPassenger.pasKey,
                        seatUnitLists[items[item].seatIndex].unitKey!!,
                        anonymousToken,
                        seatLocal.designator,
                        args.segIndex,
                        seatLocal.price
                    )

                    // MainScope runs on the main dispatcher, so blockSeat starts only after this
                    // click handler has returned. The same holders and lists are passed, so any
                    // change the block step makes to them is seen by later taps.
                    MainScope().launch {
                        ChangeFlightSeatSelectionFragmentSeatBlock(owner, labelImgA, edgeId, tagName, seatUnitLists, items, item, requestWrapper, seatLocal).blockSeat()
                    }
                }
                // show does not wait. onClick ends here, and the request is sent only from the
                // confirm listener.
                bag.show()
            } else {
                // The other seats show their fare first, with its fraction; a missing fare
                // shows 0 after the currency code.
                Toast.makeText(
                    requireContext(),
                    "Seat Fare : " + Utils.getString(
                        requireContext(),
                        "CurrencyCode"
                    ) + Utils.formatPriceTwoDigitPostDecimal(seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price ?: 0.0),
                    Toast.LENGTH_SHORT
                ).show()

                // The loader is made visible before the branch. This listener itself never hides
                // it.
                binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE

                // The early return above already dropped seats held by others, so a designator
                // found here is normally the current passenger's own seat.
                if (selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)) {

                    val selectedSeatLocall = passengerSeatMap[currentPassenger.pasKey]

                    // Clicking one's own seat again unselects it; the total shown is then what the
                    // other passengers' seats still cost.
                    if (selectedSeatLocall?.designator == seatUnitLists[items[item].seatIndex].designator) {
                        // The unitKey is taken from the seat stored for the passenger, which here
                        // is the tapped seat.
                        unSelectSeat(
                            currentPassenger.pasKey,
                            seatUnitLists[passengerSeatMap[currentPassenger.pasKey]!!.seatIndex].unitKey!!,
                            PassengerSelectedSeat(
                                items[item].seatIndex,
                                item,
                                seatUnitLists[items[item].seatIndex].designator!!,
                                seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                                currentPassenger.passengerType
                            )
                        )
                        binding.textTotalFare.text = Utils.fareStringCreation(
                            requireContext(),
                            passengerSeatMap.values.sumOf { it.price ?: 0.0 }
                        )
                    } else {
                        // Reached only when the stored designator differs from the tapped seat's.
                        // Nothing else runs, and that includes showing the bottom bar.
                        return
                    }

                } else if(passengerSeatMap.containsKey(currentPassenger.pasKey)){
                    // handle what happens when the key is present
                    val seatLocal = PassengerSelectedSeat(items[item].seatIndex, item, seatUnitLists[items[item].seatIndex].designator!!, seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price, currentPassenger.passengerType)
                    val costumerPrice = seatLocal.price
                    // Same booked-seat lookup and request building as in the confirm listener, but
                    // with no dialog: a passenger who already has a seat blocks the new one at
                    // once.
                    val perPaxPrice = (checkInViewModel.withPnrData.value)
                        ?.data?.data?.journeys?.find { it.journeyKey == args.journeyKey }
                        ?.segments?.get(args.segIndex)
                        ?.passengerSegment?.get(currentPassenger.pasKey)
                        ?.seats?.find { it.passengerKey == currentPassenger.pasKey }

                    val freeCheckInSeatDetails = if(seatUnitLists[items[item].seatIndex].designator == perPaxPrice?.unitDesignator){
                        0.0
                        SeatBlockRequest(
                            args.journeyKey,
                            Utils.getString(requireContext(), "CurrencyCode").toString(),
                            false,
                            "PreSeatAssignment",
                            true
                        )
                    }else{
                        SeatBlockRequest(
                            args.journeyKey,
                            Utils.getString(requireContext(), "CurrencyCode").toString(),
                            false,
                            "",
                            false
                        )
                    }
                    val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()

                    val requestWrapper = SeatBlockRequestWrapper(
                        freeCheckInSeatDetails,
                        currentPassenger.pasKey,
                        seatUnitLists[items[item].seatIndex].unitKey!!,
                        anonymousToken,
                        seatLocal.designator,
                        args.segIndex,
                        seatLocal.price
                    )
                    // As in the dialog path, blockSeat starts only after onClick has returned.
                    MainScope().launch {
                        ChangeFlightSeatSelectionFragmentSeatBlock(owner, labelImgA, edgeId, tagName, seatUnitLists, items, item, requestWrapper, seatLocal).blockSeat()
                    }
                } else {
                    // First seat for this passenger; same request building and block as above.
                    val seatLocal = PassengerSelectedSeat(items[item].seatIndex,
                        item,
                        seatUnitLists[items[item].seatIndex].designator!!,
                        seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                        currentPassenger.passengerType
                    )
                    val costumerPrice = seatLocal.price
                    // Same lookup as above. When no booked seat matches, the request takes the
                    // empty-type form.
                    val perPaxPrice = (checkInViewModel.withPnrData.value)
                        ?.data?.data?.journeys?.find { it.journeyKey == args.journeyKey }
                        ?.segments?.get(args.segIndex)
                        ?.passengerSegment?.get(currentPassenger.pasKey)
                        ?.seats?.find { it.passengerKey == currentPassenger.pasKey }

                    val freeCheckInSeatDetails = if(seatUnitLists[items[item].seatIndex].designator == perPaxPrice?.unitDesignator){
                        0.0
                        SeatBlockRequest(
                            args.journeyKey,
                            Utils.getString(requireContext(), "CurrencyCode").toString(),
                            false,
                            "PreSeatAssignment",
                            true
                        )
                    }else{
                        SeatBlockRequest(
                            args.journeyKey,
                            Utils.getString(requireContext(), "CurrencyCode").toString(),
                            false,
                            "",
                            false
                        )
                    }

                    val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()

                    val requestWrapper = SeatBlockRequestWrapper(
                        freeCheckInSeatDetails,
                        currentPassenger.pasKey,
                        seatUnitLists[items[item].seatIndex].unitKey!!,
                        anonymousToken,
                        seatLocal.designator,
                        args.segIndex,
                        seatLocal.price
                    )

                    // Nothing in this listener adds the seat to passengerSeatMap or
                    // selectedSeatList. Any such record comes from the block step it launches.
                    MainScope().launch {
                        ChangeFlightSeatSelectionFragmentSeatBlock(owner, labelImgA, edgeId, tagName, seatUnitLists, items, item, requestWrapper, seatLocal).blockSeat()
                    }
                }
                // Runs for every path that gets this far, before any launched block has started,
                // so the bar appears while the request may still be pending.
                binding.bottomFixedBar.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Handles a tap on one seat of the seat map kept by ManageSeatSelectionFragment, and reads nearly
 * all of its state from that fragment: the seat list, the current passenger, the passengers'
 * chosen seats and the icon paths. A tap first has to pass availability and ownership checks. Then
 * the icon of the seat whose index is held in edgeId is reloaded according to tagName and that
 * seat's fare, and only then is the tapped seat acted on. Emergency-row seats open a confirmation
 * dialog, the current passenger's own seat is released through fragment.unSelectSeat, and any
 * other seat is sent as a seat block request in a coroutine. That coroutine uses SubmitSeatBlock
 * when the passenger already holds a seat and SubmitSeatBlockPlain otherwise. The listener itself
 * writes only to views; seat assignments change through the fragment or those coroutine blocks.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import coil.Coil
import coil.request.ImageRequest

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
 * items[itemIndex].seatIndex selects the tapped seat in seatUnitLists, and position selects which
 * entry of each seat's unitFare is read as its price. edgeId and tagName are shared mutable
 * holders that this listener only reads, so their values at the moment of the tap, not at
 * construction, decide which seat's icon is reset.
 */
class SeatClickListener(
    private val fragment: ManageSeatSelectionFragment,
    private val seatUnitLists: List<SeatUnits>,
    private val items: List<AbstractItem>,
    private val itemIndex: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int,
    private val labelImgF: ImageView
) : View.OnClickListener {
        /**
         * Nothing happens unless the tapped seat passes the checks below. Once past them, the
         * method ends in either the dialog or the fare toast, apart from the two early returns.
         */
        override fun onClick(v: View) {
            // A seat qualifies only if it is assignable, fragment.checkExitRowAvail accepts it,
            // and its availability is none of the five listed states. A null availability passes,
            // since it differs from each string.
            if (seatUnitLists[items[itemIndex].seatIndex].assignable &&
                fragment.checkExitRowAvail(items[itemIndex].seatIndex, seatUnitLists) &&
                (seatUnitLists[items[itemIndex].seatIndex].availability != "Reserved") && (seatUnitLists[items[itemIndex].seatIndex].availability != "CheckedIn") && (seatUnitLists[items[itemIndex].seatIndex].availability != "HeldForAnotherSession")
                && (seatUnitLists[items[itemIndex].seatIndex].availability != "Unavailable") && (seatUnitLists[items[itemIndex].seatIndex].availability != "FleetBlocked")
            ) {
                // The seat is already chosen in this session; unless it is the current passenger's
                // own seat, compared by seat index, the tap is ignored. A current passenger with
                // no entry in passengerSeatMap yields null, which never equals an index, so for
                // them every already-chosen seat is ignored.
                if (fragment.selectedSeatList.contains(seatUnitLists[items[itemIndex].seatIndex].designator)
                    && fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.seatIndex != items[itemIndex].seatIndex
                ) {
                    // Returns before any icon reset or request, so the previously highlighted seat
                    // keeps its icon.
                    return
                }

                // Reset the icon of the seat view identified by edgeId according to its tag and fare
                if (edgeId.element != -1) {
                    // Tag comparison ignores case; a tag that matches none of the four names
                    // leaves the icon untouched.
                    if (tagName.element.equals("Hot Seat", true)) {
                        // For Hot Seat the three blocks below are not exclusive: a seat can pass
                        // several of them, and each passing block enqueues another Coil request
                        // for the same view, in the order written. Here a seat whose designator
                        // contains nonRecliningRows[1] and whose fare is above zero gets the Hot
                        // Seat icon; a missing fare counts as 0.0 and so fails the > 0 test.
                        if (seatUnitLists[edgeId.element!!].designator!!.contains(
                                fragment.nonRecliningRows[1]
                            ) &&
                            (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) > 0
                        ) {
                            // Because of activity?. and ?.apply, no request is made when the
                            // fragment has no activity or no view has that id.
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.apply {
                                // Coil loads the icon from the CMS base URL plus the path stored
                                // under "Hot Seat" and sets it on the found view; enqueue returns
                                // at once and the image arrives later.
                                Coil.imageLoader(context).enqueue(
                                    ImageRequest.Builder(context).data(
                                        AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"]
                                    ).target(this).build()
                                )
                            }
                        } else if (!(fragment.checkHotSeats(
                                seatUnitLists[edgeId.element!!].designator!!
                            ))
                        ) {
                            // Example: a designator containing nonRecliningRows[1] with no fare at
                            // position gives a price of 0.0, so this test holds and the Free icon
                            // is used even though no fare entry exists.
                            if (seatUnitLists[edgeId.element!!].designator!!.contains(
                                    fragment.nonRecliningRows[1]
                                ) && (seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price ?: 0.0) == 0.0
                            ) {
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )?.apply {
                                    Coil.imageLoader(context).enqueue(
                                        ImageRequest.Builder(context).data(
                                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                        ).target(this).build()
                                    )
                                }
                            } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position)!=null && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                                // Reached for seats outside that row: a fare entry with price
                                // exactly 0.0 gives Free, while a missing entry or any other price
                                // falls through to the Hot Seat icon.
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )?.apply {
                                    Coil.imageLoader(context).enqueue(
                                        ImageRequest.Builder(context).data(
                                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                        ).target(this).build()
                                    )
                                }
                            } else {
                                // Missing or non-zero fare, so the seat keeps its Hot Seat look.
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )?.apply {
                                    Coil.imageLoader(context).enqueue(
                                        ImageRequest.Builder(context).data(
                                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"]
                                        ).target(this).build()
                                    )
                                }

                            }
                        }
                        // Runs after the block above, whatever that block chose. Seats for which
                        // checkHotSeats returns true get a further request: Free at price 0.0,
                        // Standard otherwise.
                        if (fragment.checkHotSeats(
                                seatUnitLists[edgeId.element!!].designator!!
                            )
                        ) {
                            // There is no ?: 0.0 default here, so a missing fare makes this false
                            // and leads to the Standard icon.
                            if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )?.apply {
                                    Coil.imageLoader(context).enqueue(
                                        ImageRequest.Builder(context).data(
                                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                        ).target(this).build()
                                    )
                                }
                            } else {
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )?.apply {
                                    Coil.imageLoader(context).enqueue(
                                        ImageRequest.Builder(context).data(
                                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"]
                                        ).target(this).build()
                                    )
                                }

                            }
                        }
                        // Third independent check. It runs for any seat with this tag when
                        // checkNonRecSeats returns false for it, and its request is enqueued after
                        // any from the first two blocks.
                        if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                            // Both clauses need the fare at position to be exactly 0.0, which
                            // already implies unitFare is non-null. In effect Free is chosen at
                            // price 0.0 and Non-Reclining otherwise, whatever VIPPackCount is.
                            // Example: with VIPPackCount 0 and price 0.0, the second clause holds
                            // and Free is loaded.
                            if ((fragment.VIPPackCount > 0
                                        && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0))
                                || (seatUnitLists[edgeId.element!!].unitFare != null && seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price == 0.0)
                            ) {
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )!!.apply {
                                    Coil.imageLoader(context).enqueue(
                                        ImageRequest.Builder(context).data(
                                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                        ).target(this).build()
                                    )
                                }
                            } else {
                                // Missing or non-zero fare: the Non-Reclining icon is loaded onto
                                // the same view.
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )!!.let { image ->
                                    image.let {
                                        Coil.imageLoader(it.context).enqueue(
                                            ImageRequest.Builder(it.context).data(
                                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                                            ).target(it).build()
                                        )
                                    }
                                }
                            }
                        }
                    } else if (tagName.element.equals("Standard Seat", true)) {
                        // Standard Seat: Free only when a fare entry exists with price exactly
                        // 0.0, otherwise Standard. The non-reclining check that follows can then
                        // enqueue a second request.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)!=null && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                            fragment.activity?.findViewById<ImageView>(
                                edgeId.element!!
                            )?.apply {
                                Coil.imageLoader(context).enqueue(
                                    ImageRequest.Builder(context).data(
                                        AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                    ).target(this).build()
                                )
                            }
                        } else {
                            fragment.activity?.findViewById<ImageView>(
                                edgeId.element!!
                            )?.apply {
                                Coil.imageLoader(context).enqueue(
                                    ImageRequest.Builder(context).data(
                                        AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"]
                                    ).target(this).build()
                                )
                            }

                        }

                        // Same rule as in the Hot Seat case: for seats where checkNonRecSeats
                        // returns false, Free at price 0.0 and Non-Reclining otherwise.
                        if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                            if ((fragment.VIPPackCount > 0
                                        && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0))
                                || (seatUnitLists[edgeId.element!!].unitFare != null && seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price == 0.0)
                            ) {
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )!!.apply {
                                    Coil.imageLoader(context).enqueue(
                                        ImageRequest.Builder(context).data(
                                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                        ).target(this).build()
                                    )
                                }
                            } else {
                                fragment.activity?.findViewById<ImageView>(
                                    edgeId.element!!
                                )!!.let { image ->
                                    image.let {
                                        Coil.imageLoader(it.context).enqueue(
                                            ImageRequest.Builder(it.context).data(
                                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                                            ).target(it).build()
                                        )
                                    }
                                }
                            }
                        }
                    } else if (tagName.element.equals("Free Seat", true)) {
                        // Free Seat tags get the Free icon with no fare check.
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.apply {
                            Coil.imageLoader(context).enqueue(
                                ImageRequest.Builder(context).data(
                                    AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                ).target(this).build()
                            )
                        }
                    } else if (tagName.element.equals("VIP Seats", true)) {
                        // VIP icons come from fragment.selectedSeatDetails rather than
                        // seatIconList: the business free icon at price 0.0, the business default
                        // icon otherwise.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)!=null && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.apply {
                                Coil.imageLoader(context).enqueue(
                                    ImageRequest.Builder(context).data(
                                        AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz
                                    ).target(this).build()
                                )
                            }
                        } else {
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.apply {
                                Coil.imageLoader(context).enqueue(
                                    ImageRequest.Builder(context).data(
                                        AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessDefaultIconHrz
                                    ).target(this).build()
                                )
                            }
                        }

                        // For VIP seats where checkNonRecSeats returns false, the free case reuses
                        // the business free icon while the other case uses the shared
                        // Non-Reclining icon from seatIconList.
                        if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                            if ((fragment.VIPPackCount > 0
                                        && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0))
                                || (seatUnitLists[edgeId.element!!].unitFare != null && seatUnitLists[edgeId.element!!].unitFare?.get(
                                    position
                                )?.price == 0.0)
                            ) {
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?.apply {
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context).data(
                                                AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz
                                            ).target(this).build()
                                        )
                                    }
                            } else {
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?.apply {
                                        Coil.imageLoader(context).enqueue(
                                            ImageRequest.Builder(context).data(
                                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                                            ).target(this).build()
                                        )
                                    }
                            }
                        }
                    }
                }


                // Seats in emergency rows open a confirmation dialog instead of being blocked
                // directly; the current passenger's own seat is released below instead.
                if ((seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(
                        fragment.emergencySeatsRow[0]
                    ) || seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(
                        fragment.emergencySeatsRow[1]
                    )) && !(fragment.selectedSeatList.contains(seatUnitLists[items[itemIndex].seatIndex].designator)
                            && fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.designator == seatUnitLists[items[itemIndex].seatIndex].designator)
                ) {

                    // Only the first two entries of emergencySeatsRow are checked, each by
                    // substring match on the designator. This branch sends no request and shows
                    // neither the loader nor the fare toast; a new dialog is built on each such
                    // tap.
                    val dialog = Dialog(fragment.requireContext())
                    dialog.setTitle(null)
                    dialog.setContentView(R.layout.hot_seat_dialog)

                    // Choosing a different seat only closes the dialog; the icon reset done above
                    // stays in place.
                    dialog.findViewById<Button>(R.id.btnSelectDifferentSeat)
                        .setOnClickListener {
                            dialog.dismiss()
                        }
                    // Closes the dialog first and then calls fragment.openBookingDialog.
                    dialog.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
                        dialog.dismiss()
                        fragment.openBookingDialog()
                    }
                    dialog.show()
                } else {
                    // The fare is shown with its fraction. A missing fare displays as 0.
                    Toast.makeText(
                        fragment.requireContext(),
                        "Seat Fare : ${Utils.getString(fragment.requireContext(),"CurrencyCode")}${Utils.formatPriceTwoDigitPostDecimal(seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price ?: 0.0)}",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The loader is made visible before the release or block request starts.
                    fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
                    // Because of the early return above, a chosen seat that reaches here has the
                    // current passenger's seat index. The designator is compared again to decide
                    // between releasing the seat and returning.
                    if (fragment.selectedSeatList.contains(seatUnitLists[items[itemIndex].seatIndex].designator)) {
                        if (fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.designator == seatUnitLists[items[itemIndex].seatIndex].designator) {
                            // unSelectSeat receives the unit key of the passenger's current seat,
                            // looked up through passengerSeatMap, which has an entry here. It also
                            // receives a PassengerSelectedSeat describing the tapped seat, whose
                            // fare at position may be null.
                            fragment.unSelectSeat(
                                fragment.currentPassenger.pasKey,
                                seatUnitLists[fragment.passengerSeatMap[fragment.currentPassenger.pasKey]!!.seatIndex].unitKey!!,
                                fragment.PassengerSelectedSeat(
                                    items[itemIndex].seatIndex,
                                    itemIndex,
                                    seatUnitLists[items[itemIndex].seatIndex].designator!!,
                                    seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(
                                        position
                                    )?.price,
                                    fragment.currentPassenger.passengerType
                                )
                            )
                            // After the release, the total fare text is reset to the formatted
                            // value of 0.0.
                            fragment.binding.textTotalFare.text = Utils.fareStringCreation(fragment.requireContext(), 0.0)
                        } else {
                            // Returns when the index matched but the designator did not; the
                            // bottom bar is then left as it was.
                            return
                        }
                    } else if (fragment.passengerSeatMap.containsKey(fragment.currentPassenger.pasKey)) {
                        // The passenger already holds a seat. The tapped seat becomes a
                        // PassengerSelectedSeat carrying the seat index, itemIndex, designator,
                        // nullable fare and passenger type, and it is later handed to
                        // SubmitSeatBlock along with the request.
                        val pasSeat = fragment.PassengerSelectedSeat(
                            items[itemIndex].seatIndex,
                            itemIndex,
                            seatUnitLists[items[itemIndex].seatIndex].designator!!,
                            seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price,                                                fragment.currentPassenger.passengerType
                        )

                        // The fare sent with the request. It starts as the seat's nullable fare
                        // and is replaced by 0.0 when the seat is the passenger's auto-assigned
                        // one.
                        var fareValue = pasSeat.price

                        // Finds the passenger's seat for this journey and the segment at segIndex
                        // in the PNR data held by checkInViewModel; any missing link in the chain
                        // gives null.
                        val autoAssigned = fragment.checkInViewModel.withPnrData.value?.data
                            ?.data?.journeys?.find { it.journeyKey == fragment.args.journeyKey }
                            ?.segments?.get(fragment.args.segIndex)?.passengerSegment?.get(fragment.currentPassenger.pasKey)
                            ?.seats?.find { it.passengerKey == fragment.currentPassenger.pasKey }

                        // Every branch below assigns this before the launch reads it.
                        lateinit var seatMapRequest:SeatBlockRequest
                        // Compared by designator. Example: tapped 12C with fare 300.0 and a PNR
                        // seat 12C gives fare 0.0 and PreSeatAssignment mode; a PNR seat 14A, or
                        // no seat record, gives 300.0 and an empty mode. The designator was
                        // already dereferenced with !! above, so it is non-null here and a missing
                        // record never matches.
                        if(seatUnitLists[items[itemIndex].seatIndex].designator == autoAssigned?.unitDesignator){
                            fareValue = 0.0
                            // The segment key narrows the history search below to the segment at
                            // segIndex of this journey.
                            val segmentKey = fragment.checkInViewModel.withPnrData.value?.data
                                ?.data?.journeys?.find { it.journeyKey == fragment.args.journeyKey }
                                ?.segments?.get(fragment.args.segIndex)?.segmentKey
                            // isKiosk comes from the auto-seat history entry that matches
                            // passenger, journey and segment; a missing entry or a null flag
                            // counts as false below.
                            val isKiosk =
                                fragment.checkInViewModel.withPnrData.value?.data
                                    ?.autoSeat?.passengersHistorySeats?.find { it.passengerKey == fragment.currentPassenger.pasKey && it.journeyKey == fragment.args.journeyKey && it.segmentKey == segmentKey }?.isAutoAssigned

                            // The two requests differ only in isKiosk.
                            if(isKiosk != null && isKiosk) {
                                seatMapRequest = SeatBlockRequest(
                                    fragment.args.journeyKey,
                                    Utils.getString(fragment.requireContext(), "CurrencyCode")
                                        .toString(),
                                    seatAssignmentMode = "PreSeatAssignment",
                                    isKiosk = true
                                )
                            } else {
                                seatMapRequest = SeatBlockRequest(
                                    fragment.args.journeyKey,
                                    Utils.getString(fragment.requireContext(), "CurrencyCode")
                                        .toString(),
                                    seatAssignmentMode = "PreSeatAssignment",
                                    isKiosk = false
                                )

                            }
                        }else{
                            // Any other seat gets a request with an empty seatAssignmentMode and
                            // isKiosk false.
                            seatMapRequest = SeatBlockRequest(fragment.args.journeyKey,Utils.getString(fragment.requireContext(),"CurrencyCode").toString(),seatAssignmentMode = "",isKiosk = false)
                        }
                        // MainScope runs on the main dispatcher, and launch returns at once.
                        // SubmitSeatBlock runs later with this listener, the wrapped request and
                        // pasSeat. The wrapper carries the unit key of the tapped seat, the
                        // anonymous token (toString turns a null token into the text "null"), the
                        // designator, the segment index and fareValue.
                        MainScope().launch(
                            block = SubmitSeatBlock(
                                this,
                                SeatBlockRequestWrapper(
                                    seatMapRequest,
                                    fragment.currentPassenger.pasKey,
                                    seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                                    fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                                    pasSeat.designator,
                                    fragment.args.segIndex,
                                    fareValue
                                ), pasSeat
                            )
                        )
                    } else {
                        // The passenger holds no seat yet. The request is built exactly as in the
                        // branch above, but the result goes to SubmitSeatBlockPlain.
                        val pasSeat = fragment.PassengerSelectedSeat(
                                items[itemIndex].seatIndex,
                                itemIndex,
                                seatUnitLists[items[itemIndex].seatIndex].designator!!,
                                seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price,fragment.currentPassenger.passengerType
                            )

                        var fareValue = pasSeat.price

                        val autoAssigned = fragment.checkInViewModel.withPnrData.value?.data
                            ?.data?.journeys?.find { it.journeyKey == fragment.args.journeyKey }
                            ?.segments?.get(fragment.args.segIndex)?.passengerSegment?.get(fragment.currentPassenger.pasKey)
                            ?.seats?.find { it.passengerKey == fragment.currentPassenger.pasKey }

                        lateinit var seatMapRequest: SeatBlockRequest
                        // Same auto-assignment rule as above: a designator match sets the fare to
                        // 0.0 and selects PreSeatAssignment, with isKiosk taken from the history
                        // entry.
                        if(seatUnitLists[items[itemIndex].seatIndex].designator == autoAssigned?.unitDesignator){
                            fareValue = 0.0
                            val segmentKey = fragment.checkInViewModel.withPnrData.value?.data
                                ?.data?.journeys?.find { it.journeyKey == fragment.args.journeyKey }
                                ?.segments?.get(fragment.args.segIndex)?.segmentKey
                            val isKiosk =
                                fragment.checkInViewModel.withPnrData.value?.data
                                    ?.autoSeat?.passengersHistorySeats?.find { it.passengerKey == fragment.currentPassenger.pasKey && it.journeyKey == fragment.args.journeyKey  && it.segmentKey == segmentKey }?.isAutoAssigned

                            if(isKiosk != null && isKiosk) {
                                seatMapRequest = SeatBlockRequest(
                                    fragment.args.journeyKey,
                                    Utils.getString(fragment.requireContext(), "CurrencyCode")
                                        .toString(),
                                    seatAssignmentMode = "PreSeatAssignment",
                                    isKiosk = true
                                )
                            } else {
                                seatMapRequest = SeatBlockRequest(
                                    fragment.args.journeyKey,
                                    Utils.getString(fragment.requireContext(), "CurrencyCode")
                                        .toString(),
                                    seatAssignmentMode = "PreSeatAssignment",
                                    isKiosk = false
                                )

                            }
                        }else{
                            seatMapRequest = SeatBlockRequest(fragment.args.journeyKey,Utils.getString(fragment.requireContext(),"CurrencyCode").toString(),seatAssignmentMode = "",isKiosk = false)
                        }

                        // Differs from the branch above only in the block type, which is chosen by
                        // whether passengerSeatMap had an entry for the current passenger.
                        MainScope().launch(
                            block = SubmitSeatBlockPlain(
                                this,
                                SeatBlockRequestWrapper(
                                    seatMapRequest,
                                    fragment.currentPassenger.pasKey,
                                    seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                                    fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                                    pasSeat.designator,
                                    fragment.args.segIndex,
                                    fareValue

                                ), pasSeat
                            )
                        )
                    }
                    // Reached after a release or after launching either block, but not from the
                    // dialog branch or the early returns. Because launch does not wait, the bar
                    // appears before the request finishes.
                    fragment.binding.bottomFixedBar.visibility = View.VISIBLE
                }
            }
        }
    }

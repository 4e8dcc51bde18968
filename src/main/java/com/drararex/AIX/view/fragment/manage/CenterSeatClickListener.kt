/*
 * Handles a tap on one seat in the change-flight seat map and starts booking, unbooking or
 * confirming that seat for the host fragment's current passenger. The tapped seat is found by
 * reading items[item].seatIndex as an index into seatUnitLists, and it must pass the availability
 * checks before anything happens. The icon of the previously highlighted seat, whose index is in
 * edgeId and whose kind is in tagName, is then put back. Emergency-row seats open a confirmation
 * dialog unless hotSeatConfirmed is set; other seats show their fare and either unselect the
 * passenger's own seat or build a SeatBlockRequestWrapper that goes to a block helper in a
 * coroutine. Most state lives on the host: selectedSeatList, passengerSeatMap, currentPassenger
 * and the view bindings.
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
import com.drararex.AIX.view.fragment.manage.ChangeFlightSeatSelectionFragment.PassengerSelectedSeat

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * One listener per seat view. item indexes items, and items[item].seatIndex indexes seatUnitLists.
 * position picks the entry of a seat's unitFare list that is used for every price read here.
 * edgeId and tagName are mutable holders shared with the block helpers, and -1 in edgeId means
 * there is no previous seat to restore.
 */
class CenterSeatClickListener(
    private val host: ChangeFlightSeatSelectionFragment,
    private val seatUnitLists: List<SeatUnits>,
    private val items: List<AbstractItem>,
    private val item: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int,
    private val labelImgCenter: ImageView
) : View.OnClickListener {
    /** Set by the hot seat dialog's confirm button, so the next onClick books the emergency seat. */
    internal var hotSeatConfirmed = false

    /**
     * Every path is synchronous up to the coroutine launch, so the UI changes made here are
     * visible before any block request runs.
     */
    override fun onClick(v: View?) {

        // Gate on the tapped seat: assignable must be exactly true, so a null fails, and the
        // exit-row check must also pass. The availability tests are case-sensitive string
        // comparisons, so a null or unlisted availability value passes them. A seat that fails the
        // gate is ignored with no message.
        if (seatUnitLists[items[item]!!.seatIndex].assignable == true && host.checkExitRowAvail(
                items[item]!!.seatIndex,
                seatUnitLists
            ) && !seatUnitLists[items[item]!!.seatIndex].availability.equals("Reserved") &&
            !seatUnitLists[items[item]!!.seatIndex].availability.equals("CheckedIn") &&
            !seatUnitLists[items[item]!!.seatIndex].availability.equals("HeldForAnotherSession")
            &&
            !seatUnitLists[items[item]!!.seatIndex].availability.equals("Unavailable") &&
            !seatUnitLists[items[item]!!.seatIndex].availability.equals("FleetBlocked")
        ) {
            // A seat already in selectedSeatList that is not the current passenger's own seat is
            // ignored. For example, if passenger A holds 12C and passenger B taps 12C, the method
            // returns here. A current passenger with no entry in passengerSeatMap compares null
            // with the index and also returns.
            if (host.selectedSeatList.contains(seatUnitLists[items[item]!!.seatIndex].designator) && host.passengerSeatMap[host.currentPassenger.pasKey]?.seatIndex !=
                    items[item]!!.seatIndex
            ) {
                // This return comes before the loader is shown, so nothing is left on screen.
                return
            }

            // Reset the icon of the seat view referenced by edgeId according to its tag
            if (edgeId.element != -1) {


                // Tag names are compared ignoring case. edgeId.element is used both as an index
                // into seatUnitLists and as the view id passed to findViewById, so the two must
                // match for the right view to change.
                if (tagName.element.equals("Hot Seat", true)) {
                    // This matches when the previous seat's designator contains
                    // nonRecliningRows[1] as a substring and its fare is above zero. A missing
                    // fare entry counts as 0.0 here.
                    if (seatUnitLists[edgeId.element!!].designator!!.contains(host.nonRecliningRows[1]) && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) > 0.0) {
                        host.activity?.findViewById<ImageView>(edgeId.element!!)
                            ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Hot Seat"])
                    } else if (!host.checkHotSeats(
                            seatUnitLists[items[item]!!.seatIndex].designator!!
                        ) && (seatUnitLists[edgeId.element!!].designator!!.contains(
                            host.nonRecliningRows[1]
                        ) && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) == 0.0)
                    ) {
                        // This branch runs only when the tapped seat is not a hot seat and the
                        // previous seat in that row is free.
                        host.activity?.findViewById<ImageView>(edgeId.element!!)
                            ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])
                    } else if (!host.checkHotSeats(seatUnitLists[items[item]!!.seatIndex].designator!!)) {
                        // A null fare gives null == 0.0, which is false, so a seat with no fare
                        // entry gets the Hot Seat icon.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                            host.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])

                        } else {
                            host.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Hot Seat"])

                        }
                    }

                    // These checks test the previous seat's designator and price, so the icon
                    // chosen for the previous view depends only on that seat.
                    if (host.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                        // These loads run after the ones above on the same view, so whenever
                        // checkHotSeats matches the previous seat, this choice replaces the
                        // earlier one.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                            host.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])

                        } else {
                            host.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Standard"])

                        }
                    }
                    // When checkNonRecSeats returns false for the previous seat, this block runs
                    // last and decides the final icon.
                    if (!host.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        // Both branches give the same result: the icon is Free only when the fare
                        // list exists and the entry at position has price 0.0, and Non-Reclining
                        // otherwise, such as for a null list or 250.0.
                        if (host.VIPPackCount > 0) {
                            if (seatUnitLists[edgeId.element!!].unitFare != null && seatUnitLists[edgeId.element!!].unitFare!![position]?.price == 0.0) {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])
                            } else {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Non-Reclining"])
                            }
                        } else {
                            if (seatUnitLists[edgeId.element!!].unitFare == null || seatUnitLists[edgeId.element!!].unitFare!![position]?.price != 0.0) {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Non-Reclining"])

                            } else {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])
                            }
                        }
                    }

                } else if (tagName.element.equals("Standard Seat", true)) {
                    // The price checked is the previous seat's price, and position selects which
                    // fare entry is read.
                    if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                        // With no fare entry, the comparison is false and the seat falls back to
                        // Standard.
                        host.activity?.findViewById<ImageView>(edgeId.element!!)
                            ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])

                    } else {
                        host.activity?.findViewById<ImageView>(edgeId.element!!)
                            ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Standard"])

                    }
                    // Same non-reclining override as for hot seats, and it replaces the Standard
                    // or Free icon just loaded.
                    if (!host.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        // As in the hot seat case, VIPPackCount does not change the outcome: a
                        // zero fare gives Free and anything else gives Non-Reclining.
                        if (host.VIPPackCount > 0) {
                            if (seatUnitLists[edgeId.element!!].unitFare != null && seatUnitLists[edgeId.element!!].unitFare!![position]?.price == 0.0) {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])
                            } else {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Non-Reclining"])
                            }
                        } else {
                            if (seatUnitLists[edgeId.element!!].unitFare == null || seatUnitLists[edgeId.element!!].unitFare!![position]?.price != 0.0) {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Non-Reclining"])
                            } else {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)!!
                                    .load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])
                            }
                        }
                    }

                } else if (tagName.element.equals("Free Seat", true)) {

                    // A free seat always gets the Free icon back. The fare is not read and no
                    // non-reclining override follows.
                    host.activity?.findViewById<ImageView>(edgeId.element!!)
                        ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Free"])


                } else if (tagName.element.equals("VIP Seats", true)) {
                    // VIP icons come from the horizontal business-class paths in
                    // selectedSeatDetails rather than from seatIconList.
                    if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                        host.activity?.findViewById<ImageView>(edgeId.element!!)
                            ?.load(AAIAppHelper.cmsBaseUrl + host.selectedSeatDetails.businessClassFreeIconHrz)

                    } else {
                        host.activity?.findViewById<ImageView>(edgeId.element!!)
                            ?.load(AAIAppHelper.cmsBaseUrl + host.selectedSeatDetails.businessDefaultIconHrz)

                    }
                    // A VIP seat that checkNonRecSeats rejects still shows the business free icon
                    // when its fare is 0.0, and the generic Non-Reclining icon otherwise.
                    if (!host.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        if (host.VIPPackCount > 0) {
                            if (seatUnitLists[edgeId.element!!].unitFare != null && seatUnitLists[edgeId.element!!].unitFare!![position]?.price == 0.0) {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?.load(AAIAppHelper.cmsBaseUrl + host.selectedSeatDetails.businessClassFreeIconHrz)
                            } else {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Non-Reclining"])
                            }
                        } else {
                            if (seatUnitLists[edgeId.element!!].unitFare == null || seatUnitLists[edgeId.element!!].unitFare!![position]?.price != 0.0) {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?.load(AAIAppHelper.cmsBaseUrl + host.seatIconList["Non-Reclining"])

                            } else {
                                host.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?.load(AAIAppHelper.cmsBaseUrl + host.selectedSeatDetails.businessClassFreeIconHrz)
                            }
                        }
                    }

                }
            }

            // Seats in emergency rows need confirmation through the hot seat dialog
            if (hotSeatConfirmed || !seatUnitLists[items[item]!!.seatIndex].designator!!.contains(host.emergencySeatsRow[0]) && !seatUnitLists[items[item]!!.seatIndex].designator!!.contains(
                    host.emergencySeatsRow[1]
                )
            ) {
                // The flag is cleared before any branch, so one confirmation covers one pass only,
                // including a pass that ends at the later return. The condition reads
                // hotSeatConfirmed || (not row 0 && not row 1). Each row test is a substring match
                // on the designator.
                hotSeatConfirmed = false
                // The fare keeps its fraction, so 349.75 shows as 349.75 after the currency code;
                // a missing fare shows 0.
                Toast.makeText(
                    host.requireContext(),
                    "Seat Fare : " + Utils.getString(
                        host.requireContext(),
                        "CurrencyCode"
                    ) + Utils.formatPriceTwoDigitPostDecimal(seatUnitLists[items[item]!!.seatIndex].unitFare?.get(position)?.price ?: 0.0),
                    Toast.LENGTH_SHORT
                ).show()

                // The loader is shown before the branch below, and nothing in this method hides it
                // again.
                host.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
                // Because of the earlier check, a seat found here is mapped to the current
                // passenger with the same seatIndex, so tapping one's own seat again toggles it
                // off.
                if (host.selectedSeatList.contains(seatUnitLists[items[item]!!.seatIndex].designator)) {
                    // If the index matches but the designator does not, the tap is dropped.
                    if (host.passengerSeatMap[host.currentPassenger.pasKey]?.designator == seatUnitLists[items[item]!!.seatIndex].designator) {
                        // The unitKey passed is the one of the seat the passenger currently holds.
                        // The PassengerSelectedSeat passed describes the tapped seat, with a
                        // nullable price from the fare at position.
                        host.unSelectSeat(
                            host.currentPassenger.pasKey,
                            seatUnitLists[host.passengerSeatMap[host.currentPassenger.pasKey]!!.seatIndex].unitKey!!,
                            host.PassengerSelectedSeat(
                                items[item]!!.seatIndex,
                                item,
                                seatUnitLists[items[item]!!.seatIndex].designator!!,
                                seatUnitLists[items[item]!!.seatIndex].unitFare?.get(position)?.price,
                                host.currentPassenger.passengerType
                            )
                        )

                        // After a deselect the total shown is what the other passengers' seats
                        // still cost.
                        host.binding.textTotalFare.text =
                            Utils.fareStringCreation(host.requireContext(), host.passengerSeatMap.values.sumOf { it.price ?: 0.0 })
                    } else {
                        // This exit comes after the loader is made visible and skips showing the
                        // bottom bar.
                        return
                    }
                } else {
                    // A passenger who already holds a seat goes through
                    // ChangeFlightSeatSelectionFragmentSeatBlock, which moves them to the new seat.
                    // A passenger with no seat yet goes through SeatBlockingAction instead.
                    if (host.passengerSeatMap.containsKey(host.currentPassenger.pasKey)) {

                        // PassengerSelectedSeat stores the seat index, the index into items, the
                        // designator, the nullable price and the passenger type, in that order.
                        val selectSeat = host.PassengerSelectedSeat(
                            items[item]!!.seatIndex,
                            item,
                            seatUnitLists[items[item]!!.seatIndex].designator!!,
                            seatUnitLists[items[item]!!.seatIndex].unitFare?.get(position)?.price,
                            host.currentPassenger.passengerType
                        )
                        val result = selectSeat.price

                        // This walks the PNR data: the journey whose key matches args.journeyKey,
                        // the segment at args.segIndex, the passenger segment keyed by pasKey, and
                        // then the first seat for that passenger. Any missing step yields null.
                        val passengerSeat = host.checkInViewModel.withPnrData.value
                            ?.data?.data?.journeys?.firstOrNull { it.journeyKey == host.args.journeyKey }
                            ?.segments?.get(host.args.segIndex)?.passengerSegment?.get(
                                host.currentPassenger.pasKey
                            )?.seats?.firstOrNull { it.passengerKey == host.currentPassenger.pasKey }
                        // Re-picking the seat already on the booking sends "PreSeatAssignment"
                        // with the last flag true. For example, if the booking holds 14A and the
                        // passenger taps 14A, that request is built. Any other seat, or no seat on
                        // record, sends an empty string and false.
                        val requestBlockSeat = if (seatUnitLists[items[item]!!.seatIndex].designator == passengerSeat?.unitDesignator) {
                            SeatBlockRequest(
                                host.args.journeyKey,
                                Utils.getString(host.requireContext(), "CurrencyCode")
                                    .toString(),
                                false,
                                "PreSeatAssignment",
                                true
                            )
                        } else {
                            SeatBlockRequest(
                                host.args.journeyKey,
                                Utils.getString(host.requireContext(), "CurrencyCode")
                                    .toString(),
                                false,
                                "",
                                false
                            )
                        }
                        // anonymousToken goes through toString on a nullable value, so a missing
                        // token becomes the text "null".
                        val reqW = SeatBlockRequestWrapper(
                            requestBlockSeat,
                            host.currentPassenger.pasKey,
                            seatUnitLists[items[item]!!.seatIndex].unitKey!!,
                            host.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                            selectSeat.designator,
                            host.args.segIndex,
                            selectSeat.price
                        )
                        // The block call runs on the main dispatcher so that the block helper can
                        // touch views. MainScope is not cancelled with the fragment.
                        MainScope().launch {
                            // edgeId and tagName are passed as the same holder objects, so writes
                            // made through them are seen by this listener's next onClick.
                            ChangeFlightSeatSelectionFragmentSeatBlock(host, labelImgCenter, edgeId, tagName, seatUnitLists, items, item, reqW, selectSeat).blockSeat()
                        }
                    } else {


                        // Select the current seat.
                        val selectSeat = host.PassengerSelectedSeat(
                            items[item]!!.seatIndex,
                            item,
                            seatUnitLists[items[item]!!.seatIndex].designator!!,
                            seatUnitLists[items[item]!!.seatIndex].unitFare?.get(position)?.price,
                            host.currentPassenger.passengerType
                        )
                        val result = selectSeat.price

                        // Same lookup as in the branch above. The two branches differ only in
                        // which helper runs and in passing position.
                        val passengerSeat = host.checkInViewModel.withPnrData.value
                            ?.data?.data?.journeys?.firstOrNull { it.journeyKey == host.args.journeyKey }
                            ?.segments?.get(host.args.segIndex)?.passengerSegment?.get(
                                host.currentPassenger.pasKey
                            )?.seats?.firstOrNull { it.passengerKey == host.currentPassenger.pasKey }
                        // Same rule as before: only a match with the seat already on the booking
                        // sends "PreSeatAssignment".
                        val requestBlockSeat = if (seatUnitLists[items[item]!!.seatIndex].designator == passengerSeat?.unitDesignator) {
                            SeatBlockRequest(
                                host.args.journeyKey,
                                Utils.getString(host.requireContext(), "CurrencyCode")
                                    .toString(),
                                false,
                                "PreSeatAssignment",
                                true
                            )
                        } else {
                            SeatBlockRequest(
                                host.args.journeyKey,
                                Utils.getString(host.requireContext(), "CurrencyCode")
                                    .toString(),
                                false,
                                "",
                                false
                            )
                        }
                        // Built the same way as in the move branch, with the same string
                        // conversion of a missing token.
                        val reqW = SeatBlockRequestWrapper(
                            requestBlockSeat,
                            host.currentPassenger.pasKey,
                            seatUnitLists[items[item]!!.seatIndex].unitKey!!,
                            host.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                            selectSeat.designator,
                            host.args.segIndex,
                            selectSeat.price
                        )

                        // A new MainScope is created for each tap, and nothing keeps the Job.
                        MainScope().launch {
                            // Unlike the move helper, SeatBlockingAction also receives position,
                            // so it can read the same fare entry.
                            SeatBlockingAction(host, edgeId, labelImgCenter, seatUnitLists, items, item, position, tagName, reqW, selectSeat).blockSeat()
                        }
                    }
                }
                // launch on MainScope dispatches later, so this line runs before either blockSeat
                // call begins.
                host.binding.bottomFixedBar.visibility = View.VISIBLE
            } else {
                // Only emergency-row seats reach here without a confirmation. The loader and fare
                // toast are skipped in this path.
                val dialogHotSeat = Dialog(host.requireContext())
                dialogHotSeat.setTitle(null)
                dialogHotSeat.setContentView(R.layout.hot_seat_dialog)
                val btnSelectOtherSeat: Button =
                    dialogHotSeat.findViewById(R.id.btnSelectDifferentSeat)
                // The button for picking a different seat is wired to a listener that receives
                // only the dialog.
                btnSelectOtherSeat.setOnClickListener(GuestSeatDialogDismissListener(dialogHotSeat))

                val btnConfirm: Button = dialogHotSeat.findViewById(R.id.btnConfirm)
                // The confirm listener receives this listener instance and the dialog. Until
                // hotSeatConfirmed is true, tapping the same emergency seat opens this dialog
                // again.
                btnConfirm.setOnClickListener(HotSeatConfirmListener(this,dialogHotSeat))
                // The tapped seat is not booked at this point, and no icon has been changed for it
                // yet.
                dialogHotSeat.show()

            }


        }
    }
}

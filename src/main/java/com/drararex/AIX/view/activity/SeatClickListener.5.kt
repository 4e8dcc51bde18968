/*
 * Handles a tap on one seat image in the seat map. It first re-enables the other seat views. It
 * then checks that the tapped unit is assignable, passes the activity's exit-row check and has
 * none of five blocking availability values. If so, it redraws the icon of the seat held in
 * edgeId, chosen by tagName and the fare at position. Seats outside the emergency rows show a fare
 * toast and the loader, then are unselected, re-blocked through updateSeatBlock or newly blocked
 * through blockSeat. Emergency-row seats open a confirmation dialog instead. Selection state lives
 * on SeatSelectionActivity (selectedSeatList, passengerSeatMap, currentPassenger) and is only read
 * here.
 */
package com.drararex.AIX.view.activity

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
 * Each instance serves one seat view. itemIndex picks the entry in items, and that entry's
 * seatIndex is used both as a view id and as the index into seatUnitLists. position picks the
 * entry of each unit's unitFare list. edgeId and tagName are Ref.ObjectRef holders, so their
 * element is read when the click happens rather than fixed when the listener is built.
 */
class SeatClickListener(
    private val seatActivity: SeatSelectionActivity,
    private val items: List<AbstractItem>,
    private val labelImgCenter: ImageView,
    private val seatUnitLists: List<SeatUnits>,
    private val itemIndex: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only items of type 0 other than the tapped view (labelImgCenter) are made clickable and
        // enabled again; items of other types keep their state. Each view is found inside
        // seatCreationLl by using seatIndex as its id.
        for (item in items) {
            if (item.type == 0 && item.seatIndex != labelImgCenter.id) {
                seatActivity.binding.seatCreationLl.findViewById<ImageView>(item.seatIndex).isClickable = true
                seatActivity.binding.seatCreationLl.findViewById<ImageView>(item.seatIndex).isEnabled = true
            }
        }

        // The tapped seat continues only if assignable and checkExitRowAvail are both true and
        // availability matches none of the five strings; any other availability value passes. When
        // this test fails, the click ends after the re-enabling loop, and bottomFixedBar is not
        // touched.
        if ((seatUnitLists[items[itemIndex].seatIndex].assignable && seatActivity.checkExitRowAvail(items[itemIndex].seatIndex, seatUnitLists))
            && (seatUnitLists[items[itemIndex].seatIndex].availability != "Reserved")
            && (seatUnitLists[items[itemIndex].seatIndex].availability != "CheckedIn")
            && (seatUnitLists[items[itemIndex].seatIndex].availability != "HeldForAnotherSession")
            && (seatUnitLists[items[itemIndex].seatIndex].availability != "Unavailable")
            && (seatUnitLists[items[itemIndex].seatIndex].availability != "FleetBlocked")
        ) {
            // Continues when no passenger holds this seat in selectedSeatList, or when the current
            // passenger's mapped seat is this one, which lets the same tap unselect it. A seat
            // held by anyone else stops here.
            if (!seatActivity.selectedSeatList.contains(items[itemIndex].seatIndex) || seatActivity.passengerSeatMap[seatActivity.currentPassenger.pasKey]?.seatIndex == items[itemIndex].seatIndex) {

                // Reset the icon of the seat view referenced by edgeId according to its seat type and fare
                if (edgeId.element == null || edgeId.element != -1) {
                    // equals with ignoreCase true: "hot seat" matches too, and a null
                    // tagName.element matches none of the four names, so no icon is redrawn.
                    if (tagName.element.equals("Hot Seat", true)) {
                        // A seat whose designator contains the second non-reclining row marker and
                        // has a positive fare keeps the Hot Seat icon; a missing fare counts as
                        // 0.0 in this test, so a seat priced 12.5 in that row gets Hot Seat and
                        // one with no fare entry falls through.
                        if (seatUnitLists[edgeId.element!!].designator!!.contains(seatActivity.nonRecliningRows[1])
                            && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) > 0.0
                        ) {

                            (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Hot Seat"])

                        } else if (!seatActivity.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                            // The 0.0 fallback applies in this test but not in the next else-if,
                            // where a missing fare compares null == 0.0, is false, and ends on the
                            // Hot Seat icon.
                            if (seatUnitLists[edgeId.element!!].designator!!.contains(seatActivity.nonRecliningRows[1])
                                && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) == 0.0
                            ) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                            } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                            } else {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Hot Seat"])
                            }
                        } else if (seatActivity.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                            // A designator that checkHotSeats accepts gets Free for a fare of
                            // exactly 0.0 and Standard for any other fare, including a missing
                            // one.
                            if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                            } else {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Standard"])
                            }
                        }

                        // Runs after the icon chosen above and replaces it whenever
                        // checkNonRecSeats returns false: a fare of 0.0 gives Free whatever
                        // VIPPackCount is, and anything else, including a missing fare, gives
                        // Non-Reclining.
                        if (!seatActivity.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                            if (seatActivity.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                            ) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                            } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                            ) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                            } else
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"])
                        }
                    } else if (tagName.element.equals("Standard Seat", true)) {

                        // A fare of 0.0 gives Free, and any other fare, including a missing one,
                        // gives Standard; the non-reclining override below can then replace it.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                            (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                        } else
                            (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Standard"])

                        if (!seatActivity.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                            if (seatActivity.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                            ) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                            } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                            ) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])
                            } else
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"])
                        }
                    } else if (tagName.element.equals("Free Seat", true)) {

                        (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"])

                    } else if (tagName.element.equals("VIP Seats", true)) {
                        // VIP icons come from the horizontal icon fields of selectedSeatDetails
                        // rather than seatIconList, yet the non-reclining override below still
                        // falls back to the seatIconList Non-Reclining icon.
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                            (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessClassFreeIconHrz)
                        } else
                            (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessDefaultIconHrz)

                        if (!seatActivity.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                            if (seatActivity.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                            ) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessClassFreeIconHrz)
                            } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0
                            ) {
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessClassFreeIconHrz)
                            } else
                                (seatActivity.findViewById<ImageView>(edgeId.element!!)).load(AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"])
                        }
                    }
                }

                // Seats in the emergency rows need confirmation through the hot seat dialog
                if (!seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(
                        seatActivity.emergencySeatsRow[0]
                    ) &&
                    !seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(
                        seatActivity.emergencySeatsRow[1]
                    )
                ) {

                    // The fare toast shows 0.0 when unitFare has no entry for this position.
                    Toast.makeText(
                        seatActivity, "Seat Fare : " + Utils.fareStringCreation(
                            seatActivity, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price ?: 0.0
                        )
                        , Toast.LENGTH_SHORT
                    ).show()

                    // This listener shows the loader on both paths below but never hides it
                    // itself.
                    seatActivity.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE


                    // By the test above, a seat found in selectedSeatList here belongs to the
                    // current passenger, so this branch unselects it.
                    if (seatActivity.selectedSeatList.contains(items[itemIndex].seatIndex)) {
                        if (seatActivity.passengerSeatMap[seatActivity.currentPassenger.pasKey]?.seatIndex == items[itemIndex].seatIndex) {
                            // The unselect passes price 0.0 rather than the unit fare, along with
                            // the unit key; unitKey must be non-null or the !! throws.
                            seatActivity.unSelectSeat(
                                seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                                seatActivity.PassengerSelectedSeat(
                                    items[itemIndex].seatIndex, itemIndex, 0.0, seatActivity.currentPassenger.passengerType
                                )
                            )
                        } else {
                            return
                        }
                    } else {

                        // A passenger already present in passengerSeatMap moves to this seat
                        // through updateSeatBlock; a passenger with no entry gets a fresh block
                        // through blockSeat. Both branches build the same seat record and request.
                        if (seatActivity.passengerSeatMap.containsKey(seatActivity.currentPassenger.pasKey)) {

                            // A missing unitFare list or entry gives price 0.0, the same value the
                            // toast showed.
                            val selectedSeat = seatActivity.PassengerSelectedSeat(
                                items[itemIndex].seatIndex, itemIndex, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price
                                    ?: 0.0,
                                seatActivity.currentPassenger.passengerType
                            )
                            // The request carries the journey key, the CurrencyCode string read
                            // through Utils.getString, the passenger key, the unit key and the nav
                            // token.
                            val blockRequest = SeatBlockRequestWrapper(
                                SeatBlockRequest(
                                    seatActivity.args.journeyKey, Utils.getString(
                                        seatActivity, "CurrencyCode"
                                    ).toString()
                                ),
                                seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                                seatActivity.args.navToken
                            )
                            // launch on a new MainScope returns at once and runs the suspend call
                            // later on the main dispatcher, so onClick ends and bottomFixedBar is
                            // shown before updateSeatBlock finishes.
                            MainScope().launch {
                                seatActivity.updateSeatBlock(blockRequest, selectedSeat)
                            }
                        } else {

                            val selectedSeat = seatActivity.PassengerSelectedSeat(
                                items[itemIndex].seatIndex, itemIndex, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price
                                    ?: 0.0,
                                seatActivity.currentPassenger.passengerType
                            )
                            val blockRequest = SeatBlockRequestWrapper(
                                SeatBlockRequest(
                                    seatActivity.args.journeyKey, Utils.getString(
                                        seatActivity, "CurrencyCode"
                                    ).toString()
                                ),
                                seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                                seatActivity.args.navToken
                            )
                            // Dispatched later in the same way as updateSeatBlock above, so
                            // blockSeat's result is not known when onClick returns.
                            MainScope().launch {
                                seatActivity.blockSeat(blockRequest, selectedSeat)
                            }
                        }
                    }
                } else {
                    // Emergency-row seats skip the toast, loader and blocking here. What happens
                    // next depends on the two buttons; confirmSeatListener receives this listener
                    // and the dialog, so a confirm can act on this same seat.
                    val hotSeatDialog = Dialog(seatActivity)
                    hotSeatDialog.setTitle(null)
                    // The content view must be set before the findViewById calls below, or they
                    // find no buttons.
                    hotSeatDialog.setContentView(R.layout.hot_seat_dialog)

                    val selectDiff = hotSeatDialog.findViewById<Button>(R.id.btnSelectDifferentSeat)
                    selectDiff.setOnClickListener(selectDifferentSeatListener(hotSeatDialog))

                    val confirm = hotSeatDialog.findViewById<Button>(R.id.btnConfirm)
                    confirm.setOnClickListener(confirmSeatListener(this, hotSeatDialog))

                    hotSeatDialog.show()
                }
                // Shown whenever the seat passed both checks, including when only the dialog was
                // opened.
                seatActivity.binding.bottomFixedBar.visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Handles a tap on one seat image in the seat map. It re-enables the other seat images, checks
 * that the tapped seat can be taken, and redraws the icon of the previously marked seat. It then
 * either selects the seat or first asks for confirmation in a dialog. onClick drives this flow;
 * selectSeat shows the fare toast and the loader, then chooses between unselecting, blocking and
 * replacing. The listener reads state held in SeatSelectionActivity (selectedSeatList,
 * passengerSeatMap, currentPassenger) and two shared Ref holders, so block calls launched here can
 * change what the next click sees.
 */
package com.drararex.AIX.view.activity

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
 * items[itemIndex].seatIndex serves both as the view id of a seat image and as the index into
 * seatUnitLists, so the two lists must line up. position picks the entry of each seat's unitFare
 * that every price test reads and that the block request carries. labelImgA is the tapped seat's
 * own view, found by comparing ids.
 */
class SeatClickListener(
    private val seatActivity: SeatSelectionActivity,
    private val items: List<AbstractItem>,
    private val labelImgA: ImageView,
    private  val seatUnitLists: List<SeatUnits>,
    private val itemIndex: Int,
    private val edgeIdRef: Ref.ObjectRef<Int?>,
    private val tagNameRef: Ref.ObjectRef<String?>,
    private val position: Int
) : View.OnClickListener {
    // Read at click time, since the creating code shares and may update these values
    private val edgeId: Int?
        get() = edgeIdRef.element
    private val tagName: String?
        get() = tagNameRef.element

    override fun onClick(view: View?) {
        // Every item of type 1 other than the tapped view becomes clickable and enabled again,
        // whether or not the tap goes on to select anything.
        for (j in items.indices) {
            if ((items[j].type == 1) && (items[j].seatIndex != labelImgA.id)) {
                seatActivity.binding.seatCreationLl.findViewById<ImageView>(items[j].seatIndex).isClickable =
                    true
                seatActivity.binding.seatCreationLl.findViewById<ImageView>(items[j].seatIndex).isEnabled =
                    true
            }
        }

        // The tapped seat goes on only when it is assignable, checkExitRowAvail accepts it, and
        // its availability is none of the five listed states. For example, availability
        // "CheckedIn" ends the click here with only the re-enabling above done, while an
        // assignable "Open" seat passing the exit-row check continues.
        if (!(!(seatUnitLists[items[itemIndex].seatIndex].assignable)
                    || !seatActivity.checkExitRowAvail(
                items[itemIndex].seatIndex,
                seatUnitLists
            )
                    || seatUnitLists[items[itemIndex].seatIndex].availability == "Reserved"
                    || seatUnitLists[items[itemIndex].seatIndex].availability == "CheckedIn"
                    || seatUnitLists[items[itemIndex].seatIndex].availability == "HeldForAnotherSession"
                    || seatUnitLists[items[itemIndex].seatIndex].availability == "Unavailable"
                    || seatUnitLists[items[itemIndex].seatIndex].availability == "FleetBlocked")
        ) {
            // A seat already in selectedSeatList may be tapped only by the passenger who holds it,
            // judged by the seat stored under the current passenger's pasKey. A seat held by
            // anyone else stops the click before any icon is redrawn.
            if (seatActivity.selectedSeatList.contains(items[itemIndex].seatIndex)) {
                val seat = seatActivity.passengerSeatMap[seatActivity.currentPassenger.pasKey]
                if(seat?.seatIndex != items[itemIndex].seatIndex) {
                    return
                }
            }
            // edgeId names the previously marked seat and is used both as a view id and as an
            // index into seatUnitLists, with -1 meaning there is none. tagName picks which icon
            // set restores it.
            if ((edgeId == -1).not()) {
                if ((tagName.equals("Hot Seat", ignoreCase = true))) {
                    // In the Hot Seat case a missing fare counts as 0.0 here. So a seat in
                    // nonRecliningRows[1] with a fare of 12.0 keeps the Hot Seat icon, while the
                    // same seat at 0.0 drops to the tests below.
                    if (seatUnitLists[edgeId!!].designator!!.contains(seatActivity.nonRecliningRows[1])
                        && (seatUnitLists[edgeId!!].unitFare?.get(position)?.price ?: 0.0) > 0.0
                    ) {
                        val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                        loadImage(
                            edgeImg,
                            AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Hot Seat"]
                        )
                    } else
                        if (!seatActivity.checkHotSeats(seatUnitLists[edgeId!!].designator!!)) {
                            if (seatUnitLists[edgeId!!].designator!!.contains(
                                    seatActivity.nonRecliningRows[1]
                                )
                                && (seatUnitLists[edgeId!!].unitFare?.get(position)?.price ?: 0.0) == 0.0
                            ) {
                                val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                loadImage(
                                    edgeImg,
                                    AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                                )
                            } else if (seatUnitLists[edgeId!!].unitFare?.get(position)?.price == 0.0) {
                                val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                loadImage(
                                    edgeImg,
                                    AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                                )
                            } else {
                                val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                loadImage(
                                    edgeImg,
                                    AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Hot Seat"]
                                )
                            }
                        } else
                            if (seatActivity.checkHotSeats(seatUnitLists[edgeId!!].designator!!)) {
                                if (seatUnitLists[edgeId!!].unitFare?.get(position)?.price == 0.0) {
                                    val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                    loadImage(
                                        edgeImg,
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                                    )
                                } else {
                                    val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                    loadImage(
                                        edgeImg,
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Standard"]
                                    )
                                }
                            }
                    // This request goes to the same view after the first, so where
                    // checkNonRecSeats is false it is the later icon asked for. Both halves of the
                    // condition need a non-null fare list whose entry at position is exactly 0.0,
                    // since the negated inequality is the same test. So a 0.0 fare gives Free,
                    // while a 25.0 or missing fare gives Non-Reclining whatever VIPPackCount is.
                    if (seatActivity.checkNonRecSeats(edgeId!!, seatUnitLists).not()) {
                        if (((seatActivity.VIPPackCount > 0)
                                    && seatUnitLists[edgeId!!].unitFare != null
                                    && (seatUnitLists[edgeId!!].unitFare?.get(position)
                                ?.price == 0.0)) || (seatUnitLists[edgeId!!].unitFare != null && (!((seatUnitLists[edgeId!!].unitFare?.get(
                                position
                            )?.price != 0.0))))
                        ) {
                            val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                            loadImage(
                                edgeImg,
                                AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                            )
                        } else {
                            val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                            loadImage(
                                edgeImg,
                                AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"]
                            )
                        }
                    }
                } else
                    if ((tagName.equals("Standard Seat", ignoreCase = true))) {
                        // A Standard seat shows Free at a zero fare and Standard otherwise. A
                        // missing fare is not equal to 0.0, so it gets Standard.
                        if ((seatUnitLists[edgeId!!].unitFare?.get(position)?.price == 0.0)) {
                            val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                            loadImage(
                                edgeImg,
                                AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                            )
                        } else {
                            val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                            loadImage(
                                edgeImg,
                                AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Standard"]
                            )
                        }

                        // Applies the same non-reclining follow-up as the Hot Seat case, so a zero
                        // fare stays Free and any other fare switches the icon to Non-Reclining.
                        if (seatActivity.checkNonRecSeats(
                                edgeId!!,
                                seatUnitLists
                            ).not()
                        ) {
                            if (((seatActivity.VIPPackCount > 0)
                                        && seatUnitLists[edgeId!!].unitFare != null
                                        && (seatUnitLists[edgeId!!].unitFare?.get(position)
                                    ?.price == 0.0)) || (seatUnitLists[edgeId!!].unitFare != null && (!((seatUnitLists[edgeId!!].unitFare?.get(
                                    position
                                )?.price != 0.0))))
                            ) {
                                val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                loadImage(
                                    edgeImg,
                                    AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                                )
                            } else {
                                val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                loadImage(
                                    edgeImg,
                                    AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"]
                                )
                            }
                        }
                    } else
                        if ((tagName.equals("Free Seat", ignoreCase = true))){
                            val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                            loadImage(
                                edgeImg,
                                AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                            )
                        } else if ((tagName.equals("VIP Seats", ignoreCase = true)) && seatActivity.hasSeatDetails) {
                            // VIP seats are redrawn only when the activity has seat details, since
                            // the horizontal business icons come from selectedSeatDetails. Without
                            // them the previous seat keeps whatever icon it shows.
                            if ((seatUnitLists[edgeId!!].unitFare?.get(position)?.price == 0.0)) {
                                val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                loadImage(
                                    edgeImg,
                                    AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessClassFreeIconHrz
                                )
                            } else {
                                val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                loadImage(
                                    edgeImg,
                                    AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessDefaultIconHrz
                                )
                            }
                            // Here the follow-up uses the business free icon at a zero fare, but
                            // the general Non-Reclining icon from seatIconList otherwise.
                            if (!seatActivity.checkNonRecSeats(
                                    edgeId!!,
                                    seatUnitLists
                                )
                            ) {
                                if ((seatActivity.VIPPackCount > 0
                                            && seatUnitLists[edgeId!!].unitFare != null
                                            && seatUnitLists[edgeId!!].unitFare?.get(position)?.price == 0.0
                                            ) || (
                                            (seatUnitLists[edgeId!!].unitFare != null)
                                                    && ((!(seatUnitLists[edgeId!!].unitFare?.get(
                                                position
                                            )?.price != 0.0
                                                    )))
                                            )
                                ) {
                                    val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                    loadImage(
                                        edgeImg,
                                        AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessClassFreeIconHrz
                                    )
                                } else {
                                    val edgeImg = seatActivity.findViewById<ImageView>(edgeId!!)
                                    loadImage(
                                        edgeImg,
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"]
                                    )
                                }
                            }
                        }
            }

            // Seats whose designator contains neither emergencySeatsRow entry are selected at
            // once. A false result from selectSeat returns before the bottom bar is touched.
            if (!seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(seatActivity.emergencySeatsRow[0]) &&
                !seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(seatActivity.emergencySeatsRow[1])
            ) {
                if (!selectSeat()) return
            } else {
                // seat block warning dialogue
                val dialog = Dialog(seatActivity)
                // For an emergency-row seat nothing is selected here; the choice is left to the
                // dialog's two buttons. The Confirm handler receives this listener and the dialog.
                dialog.setTitle(null)
                dialog.setContentView(R.layout.hot_seat_dialog)
                dialog.findViewById<Button>(R.id.btnSelectDifferentSeat)
                    .setOnClickListener(SelectDifferentSeatListener(dialog))
                dialog.findViewById<Button>(R.id.btnConfirm)
                    .setOnClickListener(ConfirmSeatListener(this, dialog))
                dialog.show()
            }
            // Runs right after a successful selectSeat call, or as soon as the warning dialog
            // opens, before the user answers it.
            seatActivity.binding.bottomFixedBar.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the fare, then unselects the current passenger's own seat or blocks this seat for
     * them (replacing the seat they held). False when the seat is another passenger's.
     */
    internal fun selectSeat(): Boolean {
        // Formats the fare at position with Utils.fareStringCreation, using 0.0 when the seat has
        // no fare.
        Toast.makeText(
            seatActivity,
            "Seat Fare : ${Utils.fareStringCreation(seatActivity, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price ?: 0.0)}",
            Toast.LENGTH_SHORT
        ).show()
        // The loader is shown before the choice below, including on the path that returns false.
        seatActivity.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE


        // Handles three cases. If the passenger taps their own seat, it is unselected with a 0.0
        // fare. If the passenger already holds another seat, this one replaces it. If the
        // passenger holds none, this one is blocked.
        if (seatActivity.selectedSeatList.contains(items[itemIndex].seatIndex)) {
            val seat = seatActivity.passengerSeatMap[seatActivity.currentPassenger.pasKey]
            if(seat?.seatIndex == items[itemIndex].seatIndex) {
                seatActivity.unSelectSeat(
                    seatActivity.currentPassenger.pasKey,
                    seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                    seatActivity.PassengerSelectedSeat(
                        items[itemIndex].seatIndex,
                        itemIndex,
                        0.0,
                        seatActivity.currentPassenger.passengerType
                    )
                )
            } else {
                // Another passenger's seat returns false, and no request is made.
                return false
            }
        } else if (seatActivity.passengerSeatMap.containsKey(seatActivity.currentPassenger.pasKey)) {
            // The replacing and plain branches build identical seat and request objects. They
            // differ only in which activity method receives them.
            val seat = seatActivity.PassengerSelectedSeat(
                items[itemIndex].seatIndex,
                itemIndex,
                seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price
                    ?: 0.0,
                seatActivity.currentPassenger.passengerType
            )
            // The request carries the journey key and the stored CurrencyCode value. The wrapper
            // adds the passenger key, the seat's unitKey (which must be non-null) and the
            // navigation token.
            val seatBlockRequest = SeatBlockRequest(
                seatActivity.args.journeyKey,
                Utils.getString(seatActivity, "CurrencyCode").toString()
            )
            val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                seatBlockRequest,
                seatActivity.currentPassenger.pasKey,
                seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                seatActivity.args.navToken
            )
            // The block runs in a coroutine on the main dispatcher, so selectSeat returns true
            // before the activity's call finishes. The two Ref holders passed here are the same
            // objects whose values this listener reads on later clicks.
            MainScope().launch {
                seatActivity.blockSeatReplacingPrevious(edgeIdRef, labelImgA, items, itemIndex, tagNameRef, seatBlockRequestWrapper, seat)
            }

        } else {
            val seat = seatActivity.PassengerSelectedSeat(
                items[itemIndex].seatIndex,
                itemIndex,
                seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price
                    ?: 0.0,
                seatActivity.currentPassenger.passengerType
            )
            val seatBlockRequest = SeatBlockRequest(
                seatActivity.args.journeyKey,
                Utils.getString(seatActivity, "CurrencyCode").toString()
            )
            val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                seatBlockRequest,
                seatActivity.currentPassenger.pasKey,
                seatUnitLists[items[itemIndex].seatIndex].unitKey!!,
                seatActivity.args.navToken
            )
            MainScope().launch {
                seatActivity.blockSeat(edgeIdRef, labelImgA, items, itemIndex, tagNameRef, seatBlockRequestWrapper, seat)
            }

        }
        // True means an unselect or block was started, not that it has finished or succeeded.
        return true
    }

    /**
     * Queues the request with Coil's shared loader and returns at once; the image is set on the
     * view when the load completes.
     */
    private fun loadImage(imageView: ImageView, url: String) {
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(url).target(imageView).build()
        )
    }
}

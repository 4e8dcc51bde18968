/*
 * Handles a tap on one seat of the change-flight seat map. A seat goes on only if it is
 * assignable, passes the fragment's exit row check and has none of five blocking availability
 * values. The icon of the previously highlighted seat, found through the shared edgeId and tagName
 * holders, is then reloaded through Coil from cmsBaseUrl plus a path chosen by that seat's tag and
 * fare. An emergency row seat only opens the hot seat dialog. Any other tap shows the fare and
 * turns on the loader. It then either releases the passenger's own seat or hands a seat block
 * request to ChangeFlightSeatSelectionFragmentSeatBlock in a new coroutine.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources

import coil.Coil
import coil.request.ImageRequest

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * items[item].seatIndex points at the tapped seat in seatUnitLists, and position picks the entry
 * of each seat's unitFare list whose price is used throughout. edgeId and tagName are mutable Ref
 * holders rather than plain values, so they are read when the tap happens, not when the listener
 * is built. edgeId holds the view id of the last highlighted seat, and the same number is used as
 * that seat's index into seatUnitLists. A value of -1 means there is no previous seat.
 */
class RearSeatClickListener(
    private val fragment: ChangeFlightSeatSelectionFragment,
    private val seatUnitLists: List<SeatUnits>,
    private val items: List<AbstractItem>,
    private val item: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int,
    private val labelImgF: ImageView,
) : View.OnClickListener {
    /**
     * Every path reads the tapped seat as seatUnitLists[items[item].seatIndex]. A seat index
     * outside that list throws IndexOutOfBoundsException rather than being skipped.
     */
    override fun onClick(view: View) {
        // If any test fails, the tap is ignored with no message. For example, a seat with
        // availability "CheckedIn" stops here even when assignable is true, while any availability
        // value not among the five listed passes this test.
        if (seatUnitLists[items[item].seatIndex].assignable && fragment.checkExitRowAvail(
                items[item].seatIndex, seatUnitLists
            ) && seatUnitLists[items[item].seatIndex].availability != "Reserved" && seatUnitLists[items[item].seatIndex].availability != "CheckedIn" && seatUnitLists[items[item].seatIndex].availability != "HeldForAnotherSession" && seatUnitLists[items[item].seatIndex].availability != "Unavailable" && seatUnitLists[items[item].seatIndex].availability != "FleetBlocked"
        ) {
            // A seat already in selectedSeatList belongs to some passenger, and the tap goes on
            // only when it is the current passenger's own seat, compared by seat index. If the
            // current passenger has no entry in passengerSeatMap, the ?. yields null, the
            // inequality holds, and every seat that is already taken is refused here.
            if (fragment.selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator) && fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.seatIndex != items[item].seatIndex) return

            // Restores the icon of the seat highlighted before this tap. The branch is picked by
            // tagName, compared ignoring case, and a tag other than the four listed leaves the old
            // icon as it is. Each restore looks the view up with findViewById(edgeId) on the
            // activity, while the fare and designator are read from seatUnitLists[edgeId].
            if (edgeId.element == -1
            ) {
                // no previous seat icon to restore
            } else if ("Hot Seat".equals(tagName.element, ignoreCase = true)) {

                // First hot seat test: a previous seat whose designator contains
                // nonRecliningRows[1] and whose fare is above zero gets the hot seat icon. A
                // missing fare counts as 0.0 here, fails the > 0.00 test and falls to the next
                // branch. The three tests of this branch are not exclusive, so one tap can enqueue
                // several loads into the same ImageView, in the order written.
                if (seatUnitLists[edgeId.element!!].designator!!.contains(fragment.nonRecliningRows[1]) && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) > 0.00) {
                    // When the fragment has no activity or no view has the id edgeId, nothing is
                    // loaded and no error is raised.
                    fragment.activity?.let { ac ->
                        ac.findViewById<ImageView>(edgeId.element!!)?.let {
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"]
                            val imageLoader = Coil.imageLoader(it.context)
                            val request = ImageRequest.Builder(it.context)
                                .data(imageUrl)
                                .target(it)
                                .build()
                            // enqueue returns at once and the icon is set on the view later,
                            // asynchronously, so it can appear after onClick has finished.
                            imageLoader.enqueue(request)
                        }
                    }
                } else if (!fragment.checkHotSeats(seatUnitLists[items[item].seatIndex].designator!!)) {
                    // This runs only when the newly clicked seat is not a hot seat. The previous
                    // seat's icon then depends on its own fare.
                    if (seatUnitLists[edgeId.element!!].designator!!.contains(fragment.nonRecliningRows[1]) && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) == 0.00) {
                        fragment.activity?.let { ac ->
                            ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                val imageUrl =
                                    AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                val imageLoader = Coil.imageLoader(it.context)
                                val request = ImageRequest.Builder(it.context)
                                    .data(imageUrl)
                                    .target(it)
                                    .build()
                                imageLoader.enqueue(request)
                            }
                        }
                    } else if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00) {
                        fragment.activity?.let { ac ->
                            ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                val imageUrl =
                                    AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                val imageLoader = Coil.imageLoader(it.context)
                                val request = ImageRequest.Builder(it.context)
                                    .data(imageUrl)
                                    .target(it)
                                    .build()
                                imageLoader.enqueue(request)
                            }
                        }
                    } else {
                        fragment.activity?.let { ac ->
                            ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                val imageUrl =
                                    AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"]
                                val imageLoader = Coil.imageLoader(it.context)
                                val request = ImageRequest.Builder(it.context)
                                    .data(imageUrl)
                                    .target(it)
                                    .build()
                                imageLoader.enqueue(request)
                            }
                        }
                    }
                }

                // Second test, run whatever the first one chose: when checkHotSeats accepts the
                // previous seat's designator, a fare of exactly 0.00 gives the Free icon and any
                // other fare, null included, gives the Standard icon. Example: if unitFare is
                // null, price == 0.00 compares null with 0.0, which is false, so Standard is
                // loaded.
                if (fragment.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                    if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00) {
                        fragment.activity?.let { ac ->
                            ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                val imageUrl =
                                    AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                val imageLoader = Coil.imageLoader(it.context)
                                val request = ImageRequest.Builder(it.context)
                                    .data(imageUrl)
                                    .target(it)
                                    .build()
                                imageLoader.enqueue(request)
                            }
                        }
                    } else {
                        fragment.activity?.let { ac ->
                            ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                val imageUrl =
                                    AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"]
                                val imageLoader = Coil.imageLoader(it.context)
                                val request = ImageRequest.Builder(it.context)
                                    .data(imageUrl)
                                    .target(it)
                                    .build()
                                imageLoader.enqueue(request)
                            }
                        }
                    }
                }

                // Third test, repeated in form by the Standard Seat and VIP Seats branches. It
                // runs only when checkNonRecSeats returns false for the previous seat. Both inner
                // paths load the Free icon for a zero fare, so Non-Reclining is loaded only for a
                // non-zero or null fare. Examples: VIPPackCount 2 with fare 0.0 takes the outer
                // else and loads Free; VIPPackCount 0 with fare 0.0 loads Free in the inner if; a
                // fare of 500.0 loads Non-Reclining.
                if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                    if (!(fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00)) {
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00) {
                            // Unlike the let chains above, this form throws NullPointerException
                            // when the activity is gone or no view has the id edgeId.
                            val im =
                                (fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?: throw NullPointerException())
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                            val imageLoader = Coil.imageLoader(im.context)
                            val request = ImageRequest.Builder(im.context)
                                .data(imageUrl)
                                .target(im)
                                .build()
                            imageLoader.enqueue(request)
                        } else {
                            // A non-zero or null fare on a seat that failed checkNonRecSeats gets
                            // the Non-Reclining icon.
                            val im =
                                (fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?: throw NullPointerException())
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                            val imageLoader = Coil.imageLoader(im.context)
                            val request = ImageRequest.Builder(im.context)
                                .data(imageUrl)
                                .target(im)
                                .build()
                            imageLoader.enqueue(request)
                        }
                    } else {
                        // Reached only when VIPPackCount is above 0 and the fare is exactly 0.00.
                        val im =
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?: throw NullPointerException())
                        val imageUrl =
                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                        val imageLoader = Coil.imageLoader(im.context)
                        val request = ImageRequest.Builder(im.context)
                            .data(imageUrl)
                            .target(im)
                            .build()
                        imageLoader.enqueue(request)
                    }
                }

            } else if ("Standard Seat".equals(tagName.element, ignoreCase = true)) {
                // For the Standard tag, the icon depends on the previously highlighted seat's
                // fare, as does the non-reclining block below.
                if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00) {
                    fragment.activity?.let { ac ->
                        ac.findViewById<ImageView>(edgeId.element!!)?.let {
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                            val imageLoader = Coil.imageLoader(it.context)
                            val request = ImageRequest.Builder(it.context)
                                .data(imageUrl)
                                .target(it)
                                .build()
                            imageLoader.enqueue(request)
                        }
                    }
                } else {
                    fragment.activity?.let { ac ->
                        ac.findViewById<ImageView>(edgeId.element!!)?.let {
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"]
                            val imageLoader = Coil.imageLoader(it.context)
                            val request = ImageRequest.Builder(it.context)
                                .data(imageUrl)
                                .target(it)
                                .build()
                            imageLoader.enqueue(request)
                        }
                    }
                }


                // Same non-reclining test and icon choice as in the hot seat branch. It runs after
                // the Standard or Free load above, so its load can follow that one on the same
                // view.
                if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                    if (!(fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00)) {
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00) {
                            val im =
                                (fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?: throw NullPointerException())
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                            val imageLoader = Coil.imageLoader(im.context)
                            val request = ImageRequest.Builder(im.context)
                                .data(imageUrl)
                                .target(im)
                                .build()
                            imageLoader.enqueue(request)
                        } else {
                            val im =
                                (fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                    ?: throw NullPointerException())
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                            val imageLoader = Coil.imageLoader(im.context)
                            val request = ImageRequest.Builder(im.context)
                                .data(imageUrl)
                                .target(im)
                                .build()
                            imageLoader.enqueue(request)
                        }
                    } else {
                        val im =
                            (fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?: throw NullPointerException())
                        val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                        val imageLoader = Coil.imageLoader(im.context)
                        val request = ImageRequest.Builder(im.context)
                            .data(imageUrl)
                            .target(im)
                            .build()
                        imageLoader.enqueue(request)
                    }
                }
            } else if ("Free Seat".equals(tagName.element, ignoreCase = true)) {
                // A previous Free Seat always gets the Free icon back, whatever its fare, and no
                // non-reclining test is run for it.
                fragment.activity?.let { ac ->
                    ac.findViewById<ImageView>(edgeId.element!!)?.let {
                        val imageUrl =
                            AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                        val imageLoader = Coil.imageLoader(it.context)
                        val request = ImageRequest.Builder(it.context)
                            .data(imageUrl)
                            .target(it)
                            .build()
                        imageLoader.enqueue(request)
                    }
                }
            } else if ("VIP Seats".equals(tagName.element, ignoreCase = true)) {
                // VIP seats take their icon paths from selectedSeatDetails rather than
                // seatIconList. A fare of exactly 0.00 gives the free business icon, and any other
                // fare, null included, gives the default business icon.
                if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00) {
                    fragment.activity?.let { ac ->
                        ac.findViewById<ImageView>(edgeId.element!!)?.let {
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz
                            val imageLoader = Coil.imageLoader(it.context)
                            val request = ImageRequest.Builder(it.context)
                                .data(imageUrl)
                                .target(it)
                                .build()
                            imageLoader.enqueue(request)
                        }
                    }
                } else {
                    fragment.activity?.let { ac ->
                        ac.findViewById<ImageView>(edgeId.element!!)?.let {
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessDefaultIconHrz
                            val imageLoader = Coil.imageLoader(it.context)
                            val request = ImageRequest.Builder(it.context)
                                .data(imageUrl)
                                .target(it)
                                .build()
                            imageLoader.enqueue(request)
                        }
                    }
                }

                // Non-reclining test for a VIP seat. Its zero-fare paths reload the free business
                // icon rather than the Free icon, while a non-zero or null fare still gets the
                // Non-Reclining icon from seatIconList. The let chains here skip silently when the
                // view is missing.
                if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                    if (!(fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00)) {
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.00) {
                            fragment.activity?.let { ac ->
                                ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                    val imageUrl =
                                        AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz
                                    val imageLoader = Coil.imageLoader(it.context)
                                    val request = ImageRequest.Builder(it.context)
                                        .data(imageUrl)
                                        .target(it)
                                        .build()
                                    imageLoader.enqueue(request)
                                }
                            }
                        } else {
                            fragment.activity?.let { ac ->
                                ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                    val imageUrl =
                                        AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                                    val imageLoader = Coil.imageLoader(it.context)
                                    val request = ImageRequest.Builder(it.context)
                                        .data(imageUrl)
                                        .target(it)
                                        .build()
                                    imageLoader.enqueue(request)
                                }
                            }
                        }
                    } else {
                        fragment.activity?.let { ac ->
                            ac.findViewById<ImageView>(edgeId.element!!)?.let {
                                val imageUrl =
                                    AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz
                                val imageLoader = Coil.imageLoader(it.context)
                                val request = ImageRequest.Builder(it.context)
                                    .data(imageUrl)
                                    .target(it)
                                    .build()
                                imageLoader.enqueue(request)
                            }
                        }
                    }
                }
            }

            // Emergency row test on the newly tapped seat. contains is a substring test of the
            // designator against the first two entries of emergencySeatsRow, so that list needs at
            // least two entries. On a match, this tap shows no fare toast or loader, blocks no
            // seat and leaves the bottom bar unchanged.
            if (seatUnitLists[items[item].seatIndex].designator!!.contains(fragment.emergencySeatsRow[0]) || seatUnitLists[items[item].seatIndex].designator!!.contains(
                    fragment.emergencySeatsRow[1]
                )
            ) {
                // A new dialog is built on each such tap from R.layout.hot_seat_dialog and is not
                // kept in a field.
                val dialog = Dialog(fragment.requireContext())
                dialog.setTitle(null)
                dialog.setContentView(R.layout.hot_seat_dialog)
                val btnReject = dialog.findViewById(R.id.btnSelectDifferentSeat) as Button
                // On this path both buttons only close the dialog, and neither of them selects the
                // seat.
                btnReject.setOnClickListener { dialog.dismiss() }
                val btnConfirm = dialog.findViewById(R.id.btnConfirm) as Button
                btnConfirm.setOnClickListener { dialog.dismiss() }
                dialog.show()
            } else {
                // The fare keeps its fraction, so 349.99 shows as 349.99. A missing price shows 0.
                Toast.makeText(
                    fragment.requireContext(),
                    "Seat Fare : " + Utils.getString(
                        fragment.requireContext(), "CurrencyCode"
                    ) + Utils.formatPriceTwoDigitPostDecimal(seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price ?: 0.0),
                    Toast.LENGTH_SHORT
                ).show()
                // The loader is shown before the branch below is chosen, and this listener never
                // hides it itself.
                fragment.binding.loaderSeats.myLoadingLayout.visibility =
                    View.VISIBLE

                // Three cases follow, keyed on the current passenger. Tapping a taken seat
                // releases it when it is the passenger's own. A passenger who already has a seat
                // changes seat. A passenger with no seat selects a first one.
                if (fragment.selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)) {
                    // A second guard, this time by designator: a taken seat that is not the
                    // current passenger's ends the tap here.
                    if (fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.designator != (seatUnitLists[items[item].seatIndex].designator)) {
                        return
                    }
                    // unSelectSeat gets the unit key of the seat mapped to the passenger, plus a
                    // PassengerSelectedSeat built from the tapped seat. The map entry must exist,
                    // since the check above would have returned otherwise. The !! on unitKey
                    // throws NullPointerException when that seat has no unit key. In the total
                    // computed after this call, null prices count as 0.0, so seats priced 500.0
                    // and null give 500.0.
                    fragment.unSelectSeat(
                        fragment.currentPassenger.pasKey,
                        seatUnitLists[fragment.passengerSeatMap[fragment.currentPassenger.pasKey]!!.seatIndex].unitKey!!,
                        fragment.PassengerSelectedSeat(
                            items[item].seatIndex,
                            item,
                            seatUnitLists[items[item].seatIndex].designator!!,
                            seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                            fragment.currentPassenger.passengerType
                        )
                    )

                    // After a deselect, the displayed total is what the other passengers' seats
                    // still cost.
                    fragment.binding.textTotalFare.text =
                        Utils.fareStringCreation(fragment.requireContext(), fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 })
                } else if (fragment.passengerSeatMap.containsKey(fragment.currentPassenger.pasKey)) {
                    // Change of seat: the passenger already has an entry in passengerSeatMap and
                    // the tapped seat is not taken. PassengerSelectedSeat takes the seat index,
                    // the item index, the designator, the fare at position (null if missing) and
                    // the passenger type.
                    val seat = fragment.PassengerSelectedSeat(
                        items[item].seatIndex,
                        item,
                        seatUnitLists[items[item].seatIndex].designator!!,
                        seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                        fragment.currentPassenger.passengerType
                    )

                    val price = seat.price

                    // Any step of the PNR data from withPnrData may be null, and each ?. then
                    // leaves assignedSeat null.
                    val pnrData = (fragment.checkInViewModel.withPnrData.value
)?.data

                    // The journey is matched on journeyKey from the navigation args. The segment
                    // is taken by segIndex, and the passenger's seat is looked up by pasKey, first
                    // in the passengerSegment map and then in its seat list.
                    val journey =
                        pnrData?.data?.journeys?.find { it.journeyKey == fragment.args.journeyKey }

                    val assignedSeat =
                        journey?.segments?.get(fragment.args.segIndex)?.passengerSegment?.get(
                            fragment.currentPassenger.pasKey
                        )?.seats?.find { it.passengerKey == fragment.currentPassenger.pasKey }

                    // Re-picking the seat already assigned in the PNR sends mode
                    // "PreSeatAssignment" with waiveFee true. Any other seat sends an empty mode
                    // and false. If assignedSeat is null, a null designator would also
                    // match.
                    val seatBlockRequest: SeatBlockRequest =
                        if ((seatUnitLists[items[item].seatIndex].designator == assignedSeat?.unitDesignator)) {
                            SeatBlockRequest(
                                journeyKey = fragment.args.journeyKey,
                                currencyCode = Utils.getString(
                                    fragment.requireContext(), "CurrencyCode"
                                ).toString(),
                                seatAssignmentMode = "PreSeatAssignment",
                                waiveFee = true
                            )
                        } else {
                            SeatBlockRequest(
                                journeyKey = fragment.args.journeyKey,
                                currencyCode = Utils.getString(
                                    fragment.requireContext(), "CurrencyCode"
                                ).toString(),
                                seatAssignmentMode = "",
                                waiveFee = false
                            )
                        }

                    // resource is the same object as pnrData above. If it or its anonymousToken is
                    // null, toString turns navToken into the text "null".
                    val resource =
                        fragment.checkInViewModel.withPnrData.value?.data
                    val anonymousToken = resource?.anonymousToken

                    // The wrapper carries the tapped seat's unitKey, whose !! throws
                    // NullPointerException when the seat has none. It also carries the fare at
                    // position as seatPrice, which may be null.
                    val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                        seatBlockRequest = seatBlockRequest,
                        passengerKey = fragment.currentPassenger.pasKey,
                        unitKey = seatUnitLists[items[item].seatIndex].unitKey!!,
                        navToken = anonymousToken.toString(),
                        seatDesignator = seat.designator,
                        segmentIndex = fragment.args.segIndex,
                        seatPrice = seat.price
                    )

                    // The block call runs in a MainScope that nothing cancels; the helper records
                    // the seat for the passenger once the block succeeds.
                    MainScope().launch {
                        // The helper receives labelImgF, edgeId and tagName along with the seat
                        // data, so the highlight state travels with the request.
                        ChangeFlightSeatSelectionFragmentSeatBlock(fragment, labelImgF, edgeId, tagName, seatUnitLists, items, item, seatBlockRequestWrapper, seat).blockSeat()
                    }

                } else {
                    // The passenger has no seat yet, so this is a first selection.
                    val seat = fragment.PassengerSelectedSeat(
                        items[item].seatIndex,
                        item,
                        seatUnitLists[items[item].seatIndex].designator!!,
                        seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                        fragment.currentPassenger.passengerType
                    )

                    val price = seat.price

                    val pnrData = (fragment.checkInViewModel.withPnrData.value
)?.data

                    val journey =
                        pnrData?.data?.journeys?.find { it.journeyKey == fragment.args.journeyKey }

                    // Looks up the seat the PNR already assigns to this passenger on the segment,
                    // in the same way as the change branch.
                    val assignedSeat =
                        journey?.segments?.get(fragment.args.segIndex)?.passengerSegment?.get(
                            fragment.currentPassenger.pasKey
                        )?.seats?.find { it.passengerKey == fragment.currentPassenger.pasKey }

                    val seatBlockRequest: SeatBlockRequest =
                        if ((seatUnitLists[items[item].seatIndex].designator == assignedSeat?.unitDesignator)) {
                            SeatBlockRequest(
                                journeyKey = fragment.args.journeyKey,
                                currencyCode = Utils.getString(fragment.requireContext(), "CurrencyCode")
                                    .toString(),
                                seatAssignmentMode = "PreSeatAssignment",
                                waiveFee = true
                            )
                        } else {
                            SeatBlockRequest(
                                journeyKey = fragment.args.journeyKey,
                                currencyCode = Utils.getString(fragment.requireContext(), "CurrencyCode")
                                    .toString(),
                                seatAssignmentMode = "",
                                waiveFee = false
                            )
                        }

                    val resource =
                        fragment.checkInViewModel.withPnrData.value?.data
                    val anonymousToken = resource?.anonymousToken

                    val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                        seatBlockRequest = seatBlockRequest,
                        passengerKey = fragment.currentPassenger.pasKey,
                        unitKey = seatUnitLists[items[item].seatIndex].unitKey!!,
                        navToken = anonymousToken.toString(),
                        seatDesignator = seat.designator,
                        segmentIndex = fragment.args.segIndex,
                        seatPrice = seat.price
                    )

                    // The same block call as in the change branch.
                    MainScope().launch {
                        // As in the change branch, the helper gets the same highlight holders and
                        // the request built just above.
                        ChangeFlightSeatSelectionFragmentSeatBlock(fragment, labelImgF, edgeId, tagName, seatUnitLists, items, item, seatBlockRequestWrapper, seat).blockSeat()
                    }

                }
                // Runs right after the block coroutine is launched, not after it finishes, and
                // also after a release through unSelectSeat. It does not run for the emergency
                // dialog or after the early returns.
                fragment.binding.bottomFixedBar.visibility = View.VISIBLE
            }
        }
    }
}

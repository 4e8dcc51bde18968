/*
 * Handles a tap on one seat in the check-in seat map. A tap does anything only if the seat passes
 * the assignability, exit-row and availability checks, or if it is a held seat that the current
 * passenger already owns. The click first redraws the icon of the seat recorded in the shared
 * edgeId and tagName holders, loading a CMS image with Coil that is chosen by tag and by the fare
 * at position. Seats whose designator contains one of the fragment's two emergency-row strings get
 * a confirmation dialog, which hands off to ConfirmSeatListener. Any other seat shows its fare and
 * the loader, then is either unselected, or turned into a SeatBlockRequestWrapper run by
 * AutoAssignSeatBlockJob or SeatBlockJob on a MainScope coroutine.
 */
package com.drararex.AIX.view.fragment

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
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * items[item].seatIndex locates the tapped seat in seatUnitLists, and position selects the
 * unitFare entry that prices every seat here; with position 1, for example, all fares are read
 * from unitFare[1].price. edgeId and tagName are Ref holders, so each tap reads whatever value
 * their owner last stored in element; onClick only reads them.
 */
class SeatClickListener (private val fragment: CheckInSeatSelectionFragment, private val seatUnitLists: List<SeatUnits>, private val items: List<AbstractItem>,
    private val item: Int, private val edgeId: Ref.ObjectRef<Int?>, private val tagName: Ref.ObjectRef<String?>, private val position: Int,
    private val labelImgCenter: ImageView
) : View.OnClickListener {
    /**
     * Runs in three stages: the gate, the icon restore for the seat held in edgeId, and then
     * either the emergency-row dialog or the fare toast plus the unselect or block request. A gate
     * failure or an early return ends the click, with no redraw and no toast.
     */
    override fun onClick(v: View?) {
        // All seven conditions must hold. The availability comparisons are exact and
        // case-sensitive, so "Reserved", "CheckedIn", "HeldForAnotherSession", "Unavailable" or
        // "FleetBlocked" each stop the click, while any other value, null included, passes.
        if (seatUnitLists[items[item].seatIndex].assignable && fragment.checkExitRowAvail(items[item].seatIndex, seatUnitLists) && seatUnitLists[items[item].seatIndex].availability != "Reserved" && (seatUnitLists[items[item].seatIndex].availability != "CheckedIn") && (seatUnitLists[items[item].seatIndex].availability != "HeldForAnotherSession")&& (seatUnitLists[items[item].seatIndex].availability != "Unavailable" )  && (seatUnitLists[items[item].seatIndex].availability != "FleetBlocked" ) ) {
            // selectedSeatList holds the designators of seats already chosen in this session. A
            // hit means the seat is taken, and only its current owner may go on.
            if (fragment.selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)) {
                // A seat already taken is only clickable by the passenger holding it
                if (fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.seatIndex != items[item].seatIndex) {
                    return
                }
            }
            // edgeId.element is used both as an index into seatUnitLists and as the view id passed
            // to findViewById for that seat's ImageView. Only the exact value -1 skips the
            // restore; for any other value, the branch is picked by tagName, and a tag matching
            // none of the four branches draws nothing.
            if(edgeId.element==null || edgeId.element!=-1) {
                // Tag comparisons ignore case, so "hot seat" also matches. The three blocks in
                // this branch run one after another on the same view, so a later one can enqueue
                // another icon after an earlier one has done so.
                if (tagName.element.equals("Hot Seat", true)) {
                    // The designator is tested for containing nonRecliningRows[1]. A missing fare
                    // becomes 0.0 through the elvis operator, so only a real positive price (for
                    // example 150.0) picks the Hot Seat icon.
                    if (seatUnitLists[edgeId.element!!].designator!!.contains(fragment.nonRecliningRows[1], ignoreCase = false) && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price ?: 0.0) > 0) {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                            val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"]
                            // The request targets the seat's ImageView directly; enqueue is
                            // asynchronous, so onClick returns before the icon is loaded.
                            val request = ImageRequest.Builder(draweeView.context)
                                .data(imageUrl)
                                .target(draweeView)
                                .build()
                            val imageLoader = Coil.imageLoader(draweeView.context)
                            imageLoader.enqueue(request)
                        }
                    } else if (!fragment.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                        // Here a missing fare also counts as 0.0 through the elvis operator, so a
                        // seat in the same row with no fare entry gets the Free icon.
                        if (seatUnitLists[edgeId.element!!].designator!!.contains(fragment.nonRecliningRows[1], ignoreCase = false) && (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price
                                ?: 0.0) == 0.0
                        ) {
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                                val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                val request = ImageRequest.Builder(draweeView.context)
                                    .data(imageUrl)
                                    .target(draweeView)
                                    .build()
                                val imageLoader = Coil.imageLoader(draweeView.context)
                                imageLoader.enqueue(request)
                            }
                        } else {
                            // No elvis operator here: when unitFare or its price is null, the
                            // comparison with 0.0 is false and the Hot Seat icon is drawn. Only an
                            // exact 0.0 picks Free.
                            if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                                    val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                    val request = ImageRequest.Builder(draweeView.context)
                                        .data(imageUrl)
                                        .target(draweeView)
                                        .build()
                                    val imageLoader = Coil.imageLoader(draweeView.context)
                                    imageLoader.enqueue(request)
                                }
                            } else {
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                                    val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Hot Seat"]
                                    val request = ImageRequest.Builder(draweeView.context)
                                        .data(imageUrl)
                                        .target(draweeView)
                                        .build()
                                    val imageLoader = Coil.imageLoader(draweeView.context)
                                    imageLoader.enqueue(request)
                                }
                            }
                        }
                    }
                    // Runs whatever the branches above did. For designators accepted by
                    // checkHotSeats, the icon is redrawn as Free for a 0.0 fare, or as Standard
                    // otherwise, including a null fare.
                    if (fragment.checkHotSeats(seatUnitLists[edgeId.element!!].designator!!)) {
                        if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                                val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                                val request = ImageRequest.Builder(draweeView.context)
                                    .data(imageUrl)
                                    .target(draweeView)
                                    .build()
                                val imageLoader = Coil.imageLoader(draweeView.context)
                                imageLoader.enqueue(request)
                            }
                        } else {
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                                val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"]
                                val request = ImageRequest.Builder(draweeView.context)
                                    .data(imageUrl)
                                    .target(draweeView)
                                    .build()
                                val imageLoader = Coil.imageLoader(draweeView.context)
                                imageLoader.enqueue(request)
                            }
                        }
                    }
                    // When checkNonRecSeats returns false, this block redraws the icon last. These
                    // lookups use !! instead of let, so a null activity or a missing view throws a
                    // NullPointerException where the earlier blocks would silently skip.
                    if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        // The outcome depends only on whether the fare is exactly 0.0, because the
                        // right-hand operand alone already covers that case. For example, price
                        // 0.0 gives Free, and price 200.0 or null gives Non-Reclining, whatever
                        // VIPPackCount holds.
                        if ((fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) || (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0)) {
                            val drawee =
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)!!
                            val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                            val request = ImageRequest.Builder(drawee.context)
                                .data(imageUrl)
                                .target(drawee)
                                .build()
                            val imageLoader = Coil.imageLoader(drawee.context)
                            imageLoader.enqueue(request)
                        } else {
                            val drawee =
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)!!
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                            val request = ImageRequest.Builder(drawee.context)
                                .data(imageUrl)
                                .target(drawee)
                                .build()
                            val imageLoader = Coil.imageLoader(drawee.context)
                            imageLoader.enqueue(request)
                        }
                    }
                } else if (tagName.element.equals("Standard Seat", true)) {
                    if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                            val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                            val request = ImageRequest.Builder(draweeView.context)
                                .data(imageUrl)
                                .target(draweeView)
                                .build()
                            val imageLoader = Coil.imageLoader(draweeView.context)
                            imageLoader.enqueue(request)
                        }
                    } else {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                            val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Standard"]
                            val request = ImageRequest.Builder(draweeView.context)
                                .data(imageUrl)
                                .target(draweeView)
                                .build()
                            val imageLoader = Coil.imageLoader(draweeView.context)
                            imageLoader.enqueue(request)
                        }
                    }
                    // Same rule as in the Hot Seat branch: when checkNonRecSeats returns false, an
                    // exact 0.0 fare gives Free and any other fare gives Non-Reclining, and a
                    // missing activity or view throws.
                    if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        if ((fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(
                                position
                            )?.price == 0.0
                                    ) || (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0)
                        ) {
                            val drawee =
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)!!
                            val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                            val request = ImageRequest.Builder(drawee.context)
                                .data(imageUrl)
                                .target(drawee)
                                .build()
                            val imageLoader = Coil.imageLoader(drawee.context)
                            imageLoader.enqueue(request)
                        } else {
                            val drawee =
                                fragment.activity?.findViewById<ImageView>(edgeId.element!!)!!
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                            val request = ImageRequest.Builder(drawee.context)
                                .data(imageUrl)
                                .target(drawee)
                                .build()
                            val imageLoader = Coil.imageLoader(drawee.context)
                            imageLoader.enqueue(request)
                        }
                    }
                } else if (tagName.element.equals("Free Seat", true)) {

                    fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                        val imageUrl = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Free"]
                        val request = ImageRequest.Builder(draweeView.context)
                            .data(imageUrl)
                            .target(draweeView)
                            .build()
                        val imageLoader = Coil.imageLoader(draweeView.context)
                        imageLoader.enqueue(request)
                    }
                } else if (tagName.element.equals("VIP Seats", true)) {
                    if (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0) {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz
                            val request = ImageRequest.Builder(draweeView.context)
                                .data(imageUrl)
                                .target(draweeView)
                                .build()
                            val imageLoader = Coil.imageLoader(draweeView.context)
                            imageLoader.enqueue(request)
                        }
                    } else {
                        fragment.activity?.findViewById<ImageView>(edgeId.element!!)?.let { draweeView ->
                            val imageUrl =
                                AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessDefaultIconHrz
                            val request = ImageRequest.Builder(draweeView.context)
                                .data(imageUrl)
                                .target(draweeView)
                                .build()
                            val imageLoader = Coil.imageLoader(draweeView.context)
                            imageLoader.enqueue(request)
                        }
                    }
                    // For VIP seats rejected by checkNonRecSeats, a 0.0 fare keeps the business
                    // free icon, and any other fare switches to the shared Non-Reclining icon.
                    // These lookups use let, so a missing view is skipped.
                    if (!fragment.checkNonRecSeats(edgeId.element!!, seatUnitLists)) {
                        if ((fragment.VIPPackCount > 0 && seatUnitLists[edgeId.element!!].unitFare?.get(
                                position
                            )?.price == 0.0
                                    ) || (seatUnitLists[edgeId.element!!].unitFare?.get(position)?.price == 0.0)
                        ) {
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?.let { draweeView ->
                                    val imageUrl =
                                        AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassFreeIconHrz
                                    val request = ImageRequest.Builder(draweeView.context)
                                        .data(imageUrl)
                                        .target(draweeView)
                                        .build()
                                    val imageLoader = Coil.imageLoader(draweeView.context)
                                    imageLoader.enqueue(request)
                                }
                        } else {
                            fragment.activity?.findViewById<ImageView>(edgeId.element!!)
                                ?.let { draweeView ->
                                    val imageUrl =
                                        AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Non-Reclining"]
                                    val request = ImageRequest.Builder(draweeView.context)
                                        .data(imageUrl)
                                        .target(draweeView)
                                        .build()
                                    val imageLoader = Coil.imageLoader(draweeView.context)
                                    imageLoader.enqueue(request)
                                }
                        }
                    }
                }
            }
            // Both tests are case-sensitive substring checks on the tapped designator; if
            // emergencySeatsRow[0] were "12", for example, "12A" and "12F" would both match. Such
            // seats go through the dialog instead of an immediate request.
            if(seatUnitLists[items[item].seatIndex].designator!!.contains(fragment.emergencySeatsRow[0],ignoreCase = false)  || seatUnitLists[items[item].seatIndex].designator!!.contains(fragment.emergencySeatsRow[1],ignoreCase = false)) {
                // The dialog uses the hot_seat_dialog layout and blocks nothing. onClick returns
                // right after show(), and on this path neither the loader nor the bottom bar is
                // touched.
                val dialog = Dialog(fragment.requireContext())
                dialog.setTitle(null);
                dialog.setContentView(R.layout.hot_seat_dialog)
                val buttonConfirm = dialog.findViewById<Button>(R.id.btnConfirm)
                // ConfirmSeatListener receives this listener, so the confirm button can carry on
                // with this tap's seat data; the other button only gets the dialog.
                buttonConfirm.setOnClickListener(
                    ConfirmSeatListener(
                        this,
                        dialog
                    )
                )
                val buttonCancel = dialog.findViewById<Button>(R.id.btnSelectDifferentSeat)
                buttonCancel.setOnClickListener(
                    SelectDifferentSeatListener(
                        dialog
                    )
                )
                dialog.show()
            }else{
                // The text is "Seat Fare : ", then the stored currency code, then the price cut
                // down by toInt(); 499.99 is shown as 499, and a missing fare ends the text with
                // "null".
                Toast.makeText(
                    fragment.requireContext(),
                    "Seat Fare : " + Utils.getString(
                        fragment.requireContext(),
                        "CurrencyCode"
                    ) + seatUnitLists[items[item].seatIndex].unitFare?.get(
                        position
                    )?.price?.toInt(),
                    Toast.LENGTH_SHORT
                ).show()
                // The loader is shown before the request branches run and stays visible across the
                // early return below.
                fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
                // A tap on a seat that is already selected can only unselect it, and only if it is
                // the current passenger's own seat. Here the check compares designators, while the
                // gate above compared seat indexes.
                if (fragment.selectedSeatList.contains(seatUnitLists[items[item].seatIndex].designator)) {
                    if (fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.designator != seatUnitLists[items[item].seatIndex].designator) {
                        return
                    }
                    // Receives the unitKey of the seat currently mapped to the passenger, plus a
                    // new PassengerSelectedSeat that describes the tapped seat; the !! operators
                    // throw if the mapping or the key is missing. The total fare text is then
                    // reset to the formatted 0.0.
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
                    fragment.binding.textTotalFare.text = Utils.fareStringCreation(fragment.requireContext(), 0.0)
                } else if (fragment.passengerSeatMap.containsKey(fragment.currentPassenger.pasKey)) {
                    val passengerData = fragment.PassengerSelectedSeat(
                        items[item].seatIndex,
                        item,
                        seatUnitLists[items[item].seatIndex].designator!!,
                        seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                        fragment.currentPassenger.passengerType
                    )
                    // Starts as the tapped seat's fare. It is overwritten with 0.0 when the tapped
                    // seat is the one already on the booking.
                    var currentPrice : Double? = passengerData.price
                    lateinit var seatBlockRequest: SeatBlockRequest
                    // The LiveData value gets an unchecked cast to
                    // Resource<RecordLocatorResponse>?. Any null along the chain leaves
                    // currentSeat null, and since the designator was already forced non-null, the
                    // comparison below then takes the new-seat path.
                    val monthlyData =  fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
                    val currentJourney = monthlyData?.data?.data?.journeys?.firstOrNull {
                        it.journeyKey == fragment.args.journeyKey
                    }
                    // The journey is found by the journeyKey argument and the segment by segIndex;
                    // an index outside the segment list throws instead of yielding null.
                    val currentSegment = currentJourney?.segments?.get(fragment.args.segIndex)
                    val currentPassenger = currentSegment?.passengerSegment?.get(fragment.currentPassenger.pasKey)
                    val currentSeat = currentPassenger?.seats?.firstOrNull { it.passengerKey == fragment.currentPassenger.pasKey }
                    // Tapping the seat already recorded on the booking for this passenger forces
                    // the price to 0.0 and uses PreSeatAssignment mode. ignoreSeatSsrs is true
                    // only when a history entry matching passenger, journey and segment has
                    // isAutoAssigned set.
                    if (seatUnitLists[items[item].seatIndex].designator == currentSeat?.unitDesignator) {
                        //Select Same Seat again
                        currentPrice = 0.0
                        val segmentkey = currentJourney?.segments?.get(fragment.args.segIndex)?.segmentKey
                        val monthlyData = fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
                        val passengerHistoryActive = monthlyData?.data?.autoSeat?.passengersHistorySeats?.firstOrNull { it.passengerKey == fragment.currentPassenger.pasKey &&  it.journeyKey == fragment.args.journeyKey &&  it.segmentKey == segmentkey}
                        seatBlockRequest = if (passengerHistoryActive!=null && passengerHistoryActive.isAutoAssigned) {
                            SeatBlockRequest(
                                fragment.args.journeyKey,
                                Utils.getString(
                                    fragment.requireContext(),
                                    "CurrencyCode"
                                ).toString(),
                                seatAssignmentMode = "PreSeatAssignment",
                                ignoreSeatSsrs = true
                            )
                        } else {
                            SeatBlockRequest(
                                fragment.args.journeyKey,
                                Utils.getString(
                                    fragment.requireContext(),
                                    "CurrencyCode"
                                ).toString(),
                                seatAssignmentMode = "PreSeatAssignment",
                                ignoreSeatSsrs = false
                            )
                        }

                    } else {
                        // For a different seat, the mode is the empty string, ignoreSeatSsrs is
                        // false, and currentPrice keeps the seat's fare.
                        seatBlockRequest = SeatBlockRequest(
                            fragment.args.journeyKey,
                            Utils.getString(fragment.requireContext(), "CurrencyCode").toString(),
                            seatAssignmentMode = "",
                            ignoreSeatSsrs = false
                        )

                    }
                    // The anonymous token is read from the same cached response; if it is absent,
                    // toString() produces the text "null".
                    val tokenData =  fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?

                    val token = tokenData?.data?.anonymousToken
                    // Bundles everything the job needs: the block request, passenger key, the
                    // seat's unitKey (forced non-null, so a null key throws here), the token,
                    // designator, segment index and the price chosen above.
                    val request = SeatBlockRequestWrapper(
                        seatBlockRequest,
                        fragment.currentPassenger.pasKey,
                        seatUnitLists[items[item].seatIndex].unitKey!!,
                        token.toString(),
                        passengerData.designator,
                        fragment.args.segIndex,
                        currentPrice
                    )
                    // A new MainScope is created for each tap, so the job runs on the main
                    // dispatcher and onClick returns without waiting for it. The job receives this
                    // listener and passengerData along with the request.
                    MainScope().launch(
                        block = AutoAssignSeatBlockJob(
                            this,
                            request,
                            passengerData
                        )
                    )
                } else {
                    // First selection for this passenger. The request is built exactly as in the
                    // branch above; only the launched job differs.
                    val passengerData = fragment.PassengerSelectedSeat(
                        items[item].seatIndex,
                        item,
                        seatUnitLists[items[item].seatIndex].designator!!,
                        seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.price,
                        fragment.currentPassenger.passengerType
                    )
                    var currentPrice : Double? = passengerData.price
                    lateinit var seatBlockRequest: SeatBlockRequest
                    val monthlyData =  fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
                    val currentJourney = monthlyData?.data?.data?.journeys?.firstOrNull {
                        it.journeyKey == fragment.args.journeyKey
                    }
                    val currentSegment = currentJourney?.segments?.get(fragment.args.segIndex)
                    val currentPassenger = currentSegment?.passengerSegment?.get(fragment.currentPassenger.pasKey)
                    val currentSeat = currentPassenger?.seats?.firstOrNull { it.passengerKey == fragment.currentPassenger.pasKey }
                    // The same-seat rule applies here too: re-selecting the seat on the booking
                    // sends price 0.0 in PreSeatAssignment mode, and history-based auto-assignment
                    // decides ignoreSeatSsrs.
                    if (seatUnitLists[items[item].seatIndex].designator == currentSeat?.unitDesignator) {
                        //Select Same Seat again
                        currentPrice = 0.0
                        val segmentkey = currentJourney?.segments?.get(fragment.args.segIndex)?.segmentKey
                        val monthlyData = fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
                        val passengerHistoryActive = monthlyData?.data?.autoSeat?.passengersHistorySeats?.firstOrNull { it.passengerKey == fragment.currentPassenger.pasKey &&  it.journeyKey == fragment.args.journeyKey &&  it.segmentKey == segmentkey}
                        seatBlockRequest = if (passengerHistoryActive!=null && passengerHistoryActive.isAutoAssigned) {
                            SeatBlockRequest(
                                fragment.args.journeyKey,
                                Utils.getString(
                                    fragment.requireContext(),
                                    "CurrencyCode"
                                ).toString(),
                                seatAssignmentMode = "PreSeatAssignment",
                                ignoreSeatSsrs = true
                            )
                        } else {
                            SeatBlockRequest(
                                fragment.args.journeyKey,
                                Utils.getString(
                                    fragment.requireContext(),
                                    "CurrencyCode"
                                ).toString(),
                                seatAssignmentMode = "PreSeatAssignment",
                                ignoreSeatSsrs = false
                            )
                        }

                    } else {
                        seatBlockRequest = SeatBlockRequest(
                            fragment.args.journeyKey,
                            Utils.getString(fragment.requireContext(), "CurrencyCode").toString(),
                            seatAssignmentMode = "",
                            ignoreSeatSsrs = false
                        )
                    }
                    val tokenData =  fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
                    val token = tokenData?.data?.anonymousToken
                    val request = SeatBlockRequestWrapper(
                        seatBlockRequest,
                        fragment.currentPassenger.pasKey,
                        seatUnitLists[items[item].seatIndex].unitKey!!,
                        token.toString(),
                        passengerData.designator,
                        fragment.args.segIndex,
                        currentPrice
                    )
                    // SeatBlockJob gets this listener, the request and passengerData, and runs on
                    // a fresh MainScope coroutine.
                    MainScope().launch(
                        block = SeatBlockJob(
                            this,
                            request,
                            passengerData
                        )
                    )
                }
                // Reached after an unselect or either block launch, but not after the early return
                // or the emergency-row dialog.
                fragment.binding.bottomFixedBar.visibility = View.VISIBLE
            }
        }
    }
}

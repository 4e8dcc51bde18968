/*
 * Handles a tap on one seat of the seat map. It checks that the current passenger can take the
 * tapped seat, resets the icon of the seat held in the shared edgeId box according to the category
 * in tagName, and then unselects the seat, blocks it, or asks for confirmation. Most state lives
 * in the owning ManageSeatSelectionFragment (selectedSeatList, passengerSeatMap, currentPassenger,
 * binding, args), which this listener reads and passes to its unSelectSeat, seatBlockCall3 and
 * seatBlockCall4 methods. The tapped seat is seatUnitLists[items[item].seatIndex], and its fare is
 * read from unitFare at position. A seat whose designator contains either emergencySeatsRow entry
 * opens a dialog instead of being blocked directly.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.content.Context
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
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * One listener is made per seat view. item indexes items, and that entry's seatIndex indexes
 * seatUnitLists. position selects the fare inside unitFare. edgeId and tagName are shared mutable
 * boxes, so onClick reads whatever element they hold at tap time, not at construction.
 * edgeId.element serves both as an index into seatUnitLists and as a view id passed to
 * findViewById, so the two must agree. labelImgA is only handed on to the fragment's confirm
 * listener in the emergency-row dialog.
 */
internal class SeatClickListener(
    private val owner: ManageSeatSelectionFragment,
    private val seatUnitLists: List<SeatUnits>,
    private val items: List<AbstractItem>,
    private val item: Int,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val tagName: Ref.ObjectRef<String?>,
    private val position: Int,
    private val labelImgA: ImageView,
) : View.OnClickListener {

    // Loads the seat icon into the given view with Coil
    private fun loadThatImage(url: String, view: ImageView, context: Context) {
        // enqueue returns at once and the image is set on the view when it arrives, so none of the
        // callers below wait for the icon to change.
        Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).target(view).build())
    }

    /**
     * The clicked view v is not used. Everything comes from the constructor values and the owner
     * fragment. The steps run in a fixed order: validate the tapped seat, reset the icon of the
     * seat in edgeId, then select or unselect.
     */
    override fun onClick(v: View?) {
                    // The tap is ignored when the seat is not assignable, when the owner's
                    // exit-row check refuses it, or when its availability is any of the five
                    // listed statuses. assignable is asserted non-null here, so a seat without
                    // that value throws.
                    if(!seatUnitLists[items[item].seatIndex]?.assignable!! || !owner.checkExitRowAvail(
                            items[item].seatIndex,
                            seatUnitLists
                        ) || seatUnitLists[items[item].seatIndex]?.availability == "Reserved" || seatUnitLists[items[item].seatIndex]?.availability == "CheckedIn" || seatUnitLists[items[item].seatIndex]?.availability == "HeldForAnotherSession" ||seatUnitLists[items[item].seatIndex]?.availability == "Unavailable" ||seatUnitLists[items[item].seatIndex]?.availability == "FleetBlocked")
                        // Returning here leaves the seat map and the loader untouched.
                        return
                    // A seat that is already in selectedSeatList passes only if it is the current
                    // passenger's own seat, compared by seatIndex. This lets the passenger tap it
                    // again to unselect it.
                    if(owner.selectedSeatList.contains(seatUnitLists[items[item].seatIndex]?.designator)){
                        if(owner.passengerSeatMap.get(owner.currentPassenger.pasKey)?.seatIndex != items[item].seatIndex){
                            // If the current passenger has no entry in passengerSeatMap, the
                            // lookup gives null, which never equals a seatIndex, so a taken seat
                            // is rejected.
                            return
                        }
                    }
                    // With edgeId at -1 no icon is reset. The tag branches below run only for a
                    // real index, which they use with seatUnitLists and findViewById.
                    if(edgeId?.element == -1){

                    }else if(tagName.element.equals("Hot Seat", true)){

                        // A seat whose designator contains nonRecliningRows[1] and has a positive
                        // fare keeps the Hot Seat icon. nonRecliningRows must have at least two
                        // entries. A missing fare counts as 0.0 here.
                        if(seatUnitLists!![edgeId?.element!!].designator!!.contains(owner.nonRecliningRows[1])
                            && (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price ?: 0.0) > 0.0){
                            // activity and the found view are both null-checked by ?.run, so a
                            // detached fragment or a missing view just skips the load.
                            owner.activity
                                ?.findViewById<ImageView>(edgeId?.element!!)
                                ?.run {
                                    loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Hot Seat").toString()}",this,this.context)
                                }
                        }else if(!owner.checkHotSeats(seatUnitLists[edgeId?.element!!].designator!!)){
                            // Example: designator in that row with a fare of exactly 0.0 and no
                            // hot-seat match gives the Free icon.
                            if(seatUnitLists!![edgeId?.element!!].designator!!.contains(owner.nonRecliningRows[1]) && (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price ?: 0.0) == 0.0){
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)
                                    ?.run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Free").toString()}",this,this.context)
                                    }
                            }else if(seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0){
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)
                                    ?.run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Free").toString()}",this,this.context)
                                    }
                            }else{
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)
                                    ?.run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Hot Seat").toString()}",this,this.context)
                                    }
                            }
                        }

                        // This check runs after the block above, not instead of it. Several blocks
                        // here can enqueue loads onto the same view, and the one enqueued last is
                        // the newest request for it.
                        if(owner.checkHotSeats(seatUnitLists[edgeId?.element!!].designator!!)){
                            // A fare of 0.0 shows Free. A positive or missing fare shows the
                            // Standard icon.
                            if(seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0){
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)
                                    ?.run {
                                        // Without toString the map value is interpolated directly,
                                        // and a missing key puts the text null into the URL.
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Free")}",this,this.context)
                                    }
                            }else{
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)
                                    ?.run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Standard")}",this,this.context)
                                    }
                            }
                        }
                        // Only seats that the owner's non-reclining check does not accept get this
                        // last icon pass.
                        if(!owner.checkNonRecSeats(edgeId?.element!!, seatUnitLists)){
                            // Both alternatives need a fare at position priced at exactly 0.0, so
                            // a missing or positive fare leads to the Non-Reclining icon.
                            if((owner.VIPPackCount > 0 && seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0) || (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position) != null && (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0))){
                                // Unlike the ?.run calls above, the !! here throws when activity
                                // is null or the view id is not found.
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)!!
                                    .run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Free").toString()}",this,context)
                                    }
                            }else{
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)!!
                                    .run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Non-Reclining").toString()}",this,context)
                                    }
                            }
                        }
                    }else if(tagName.element.equals("Standard Seat", true)){



                        // Standard seats show Free for a fare of 0.0. Any other value, including a
                        // missing fare, shows the Standard icon.
                        if(seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0){
                            owner.activity
                                ?.findViewById<ImageView>(edgeId?.element!!)
                                ?.run {
                                    loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Free")}",this,this.context)
                                }
                        }else{
                            owner.activity
                                ?.findViewById<ImageView>(edgeId?.element!!)
                                ?.run {
                                    loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Standard")}",this,this.context)
                                }
                        }
                        // Same non-reclining pass as in the Hot Seat branch. It can replace the
                        // icon chosen just above with Free or Non-Reclining.
                        if(!owner.checkNonRecSeats(edgeId?.element!!, seatUnitLists)){
                            if((owner.VIPPackCount > 0 && seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0) || (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position) != null && (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0))){
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)!!
                                    .run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Free").toString()}",this,context)
                                    }
                            }else{
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)!!
                                    .run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Non-Reclining").toString()}",this,context)
                                    }
                            }
                        }
                    }else if(tagName.element.equals("Free Seat",true ))
                    {

                        // Free seats get the Free icon whatever their fare.
                        owner.activity
                            ?.findViewById<ImageView>(edgeId?.element!!)
                            ?.run {
                                loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Free")}",this,this.context)
                            }
                    }else if(tagName.element.equals("VIP Seats", true)){


                        // VIP seats take their icons from selectedSeatDetails rather than
                        // seatIconList: the free variant for a fare of 0.0, the default one
                        // otherwise.
                        if(seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0){

                            owner.activity
                                ?.findViewById<ImageView>(edgeId?.element!!)
                                ?.run {
                                    loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.selectedSeatDetails.businessClassFreeIconHrz}",this,this.context)
                                }
                        }else{
                            owner.activity
                                ?.findViewById<ImageView>(edgeId?.element!!)
                                ?.run {
                                    loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.selectedSeatDetails.businessDefaultIconHrz}",this,this.context)
                                }
                        }
                        // A VIP seat that the non-reclining check does not accept shows the VIP
                        // free icon at fare 0.0 and the shared Non-Reclining icon otherwise.
                        if(!owner.checkNonRecSeats(edgeId?.element!!, seatUnitLists)){
                            if((owner.VIPPackCount > 0 && seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0) || (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position) != null && (seatUnitLists[edgeId?.element!!]?.unitFare?.get(position)?.price == 0.0))){
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)
                                    ?.run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.selectedSeatDetails.businessClassFreeIconHrz}",this,this.context)
                                    }
                            }else{
                                owner.activity
                                    ?.findViewById<ImageView>(edgeId?.element!!)
                                    ?.run {
                                        loadThatImage("${AAIAppHelper.cmsBaseUrl}${owner.seatIconList.get("Non-Reclining").toString()}",this,this.context)
                                    }
                            }
                        }
                    }

                    // Seats in the emergency exit rows must be confirmed through the dialog
                    if(!seatUnitLists[items[item].seatIndex].designator!!.contains(owner.emergencySeatsRow[0]) && !seatUnitLists[items[item].seatIndex].designator!!.contains(
                            owner.emergencySeatsRow[1]
                        )){
                        // With a missing fare the toast shows the currency code followed by
                        // 0. Prices are shown with their fractional part, so 1499.99 stays 1,499.99.
                        Toast.makeText(
                            owner.requireContext(),
                            "Seat Fare : "+Utils.getString(owner.requireContext(),"CurrencyCode") + Utils.formatPriceTwoDigitPostDecimal(seatUnitLists[items[item].seatIndex]?.unitFare?.get(
                                position
                            )?.price ?: 0.0),
                            Toast.LENGTH_SHORT
                        ).show()
                        // The loader is shown before the unselect or block call starts. Hiding it
                        // is left to the fragment methods called below.
                        owner.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
                        if(owner.selectedSeatList.contains(seatUnitLists[items[item].seatIndex]?.designator)){
                            // The passenger's mapped seat is compared by designator. A match
                            // unselects it, and any other seat in selectedSeatList stops here.
                            if(owner.passengerSeatMap.get(owner.currentPassenger.pasKey)?.designator.equals(seatUnitLists[items[item].seatIndex]?.designator)){

                                // The unit key is read from the seat stored in passengerSeatMap.
                                // The PassengerSelectedSeat carries the tapped seat's index, item,
                                // designator, fare and passenger type.
                                owner.unSelectSeat(
                                    owner.currentPassenger.pasKey,
                                    seatUnitLists[owner.passengerSeatMap.get(owner.currentPassenger.pasKey)!!.seatIndex].unitKey!!,
                                    owner.PassengerSelectedSeat(
                                        items[item].seatIndex,
                                        item,
                                        seatUnitLists[items[item].seatIndex]?.designator!!,
                                        seatUnitLists[items[item].seatIndex]?.unitFare?.get(
                                            position
                                        )?.price,
                                        owner.currentPassenger.passengerType
                                    )
                                )
                                // After an unselect the shown total is reset to a fare string
                                // built from 0.0.
                                owner.binding.textTotalFare.text = Utils.fareStringCreation(owner.requireContext(),0.0)
                            }else{
                                return
                            }
                        }else{
                            // A passenger who already has a seat in passengerSeatMap goes through
                            // seatBlockCall3. A passenger without one goes through seatBlockCall4.
                            // Both build the request the same way.
                            if(owner.passengerSeatMap.containsKey(owner.currentPassenger.pasKey)){
                                val seat = owner.PassengerSelectedSeat(
                                    items[item].seatIndex,
                                    item,
                                    seatUnitLists[items[item].seatIndex]?.designator!!,
                                    seatUnitLists[items[item].seatIndex]?.unitFare?.get(
                                        position
                                    )?.price,
                                    owner.currentPassenger.passengerType
                                )
                                // price starts as the tapped seat's fare and may be overridden to
                                // 0.0 below.
                                var price = seat.price
                                // Walks the booking data: the journey whose key equals
                                // args.journeyKey, the segment at args.segIndex, the passenger's
                                // segment by pasKey, and then the seat record for that passenger.
                                // Any missing step leaves seats null.
                                val record = owner.checkInViewModel?.withPnrData?.value?.data
                                val journeys =record?.data?.journeys?.find { it.journeyKey == owner.args.journeyKey }
                                val segments =  journeys?.segments?.get(owner.args.segIndex)
                                val passengerSegment = segments?.passengerSegment?.get(owner.currentPassenger.pasKey)
                                val seats = passengerSegment?.seats?.find { it.passengerKey == owner.currentPassenger.pasKey }
                                // If the tapped designator is the one already on the booking, the
                                // seat costs nothing, so price becomes 0.0. Example: re-tapping
                                // booked 12A with a fare of 350.0 sends 0.0. When seats is null,
                                // the non-null tapped designator never matches and the else branch
                                // runs.
                                val seatBlockRequest = if(seatUnitLists[items[item].seatIndex].designator == seats?.unitDesignator){
                                    price=0.0
                                    val segmentKey = journeys?.segments?.get(owner.args.segIndex)?.segmentKey
                                    // The auto-seat history entry must match passenger, journey
                                    // and segment key. Only an entry with isAutoAssigned set makes
                                    // the last request flag true.
                                    val autoSeat = owner.checkInViewModel?.withPnrData?.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                        it.passengerKey == owner.currentPassenger.pasKey && it.journeyKey == owner.args.journeyKey && it.segmentKey == segmentKey
                                    }
                                    if(autoSeat != null && autoSeat.isAutoAssigned){
                                        SeatBlockRequest(
                                            owner.args.journeyKey,
                                            Utils.getString(owner.requireContext(),"CurrencyCode").toString(), false, "PreSeatAssignment", true
                                        )
                                    }else{
                                        SeatBlockRequest(
                                            owner.args.journeyKey,
                                            Utils.getString(owner.requireContext(),"CurrencyCode").toString(), false, "PreSeatAssignment", false
                                        )
                                    }
                                }else{
                                    // Any other seat gets the same fields, but an empty string in
                                    // place of PreSeatAssignment and false for the last flag.
                                    SeatBlockRequest(
                                        owner.args.journeyKey,
                                        Utils.getString(owner.requireContext(),"CurrencyCode").toString(), false, "", false
                                    )
                                }
                                // unitKey is asserted non-null, so a seat without one throws
                                // before any call is made.
                                val wrapper = SeatBlockRequestWrapper(
                                    seatBlockRequest,
                                    owner.currentPassenger.pasKey,
                                    seatUnitLists[items[item].seatIndex].unitKey!!,
                                    owner.checkInViewModel?.withPnrData?.value?.data?.anonymousToken.toString(),
                                    seat.designator,
                                    owner.args.segIndex,
                                    price
                                )
                                // The call runs in the fragment's view lifecycle scope, so it
                                // is cancelled when the view is destroyed.
                                owner.viewLifecycleOwner.lifecycleScope.launch {
                                    // seatBlockCall3 is a suspend call made from the launched
                                    // coroutine. onClick returns before it finishes.
                                    owner.seatBlockCall3(wrapper, seat)
                                }
                            }else{
                                // Same construction as the branch above for a passenger with no
                                // seat in passengerSeatMap.
                                val seat = owner.PassengerSelectedSeat(
                                    items[item].seatIndex,
                                    item,
                                    seatUnitLists[items[item].seatIndex]?.designator!!,
                                    seatUnitLists[items[item].seatIndex]?.unitFare?.get(
                                        position
                                    )?.price,
                                    owner.currentPassenger.passengerType
                                )
                                var price = seat.price
                                val record = owner.checkInViewModel?.withPnrData?.value?.data
                                val journeys =record?.data?.journeys?.find { it.journeyKey == owner.args.journeyKey }
                                val segments =  journeys?.segments?.get(owner.args.segIndex)
                                val passengerSegment = segments?.passengerSegment?.get(owner.currentPassenger.pasKey)
                                val seats = passengerSegment?.seats?.find { it.passengerKey == owner.currentPassenger.pasKey }
                                // Same booked-seat test as above: a match forces price to 0.0 and
                                // marks the request PreSeatAssignment.
                                val seatBlockRequest = if(seatUnitLists[items[item].seatIndex].designator == seats?.unitDesignator){
                                    price=0.0
                                    val segmentKey = journeys?.segments?.get(owner.args.segIndex)?.segmentKey
                                    val autoSeat = owner.checkInViewModel?.withPnrData?.value?.data?.autoSeat?.passengersHistorySeats?.find {
                                        it.passengerKey == owner.currentPassenger.pasKey && it.journeyKey == owner.args.journeyKey && it.segmentKey == segmentKey
                                    }
                                    if(autoSeat != null && autoSeat.isAutoAssigned){
                                        SeatBlockRequest(
                                            owner.args.journeyKey,
                                            Utils.getString(owner.requireContext(),"CurrencyCode").toString(), false, "PreSeatAssignment", true
                                        )
                                    }else{
                                        SeatBlockRequest(
                                            owner.args.journeyKey,
                                            Utils.getString(owner.requireContext(),"CurrencyCode").toString(), false, "PreSeatAssignment", false
                                        )
                                    }
                                }else{
                                    SeatBlockRequest(
                                        owner.args.journeyKey,
                                        Utils.getString(owner.requireContext(),"CurrencyCode").toString(), false, "", false
                                    )
                                }
                                // The wrapper carries the request, passenger key, unit key, token,
                                // designator, segment index and the possibly zeroed price.
                                val wrapper = SeatBlockRequestWrapper(
                                    seatBlockRequest,
                                    owner.currentPassenger.pasKey,
                                    seatUnitLists[items[item].seatIndex].unitKey!!,
                                    owner.checkInViewModel?.withPnrData?.value?.data?.anonymousToken.toString(),
                                    seat.designator,
                                    owner.args.segIndex,
                                    price
                                )
                                // Unlike the branch above, this passes the request to
                                // seatBlockCall4.
                                owner.viewLifecycleOwner.lifecycleScope.launch {
                                    owner.seatBlockCall4(wrapper, seat)
                                }
                            }
                        }
                        // launch does not suspend onClick, so the bottom bar is shown right away,
                        // before the block call completes.
                        owner.binding.bottomFixedBar.visibility = View.VISIBLE
                    }else{
                        // Emergency-row seats are not blocked here. The dialog's two buttons hand
                        // control to the fragment's own listeners, which also receive the dialog.
                        val dialog = Dialog(owner.requireContext())
                        dialog.setTitle(null)
                        dialog.setContentView(R.layout.hot_seat_dialog)
                        val button:Button = dialog.findViewById(R.id.btnSelectDifferentSeat)
                        // The select-different-seat listener gets the dialog so it can act on it.
                        button.setOnClickListener(owner.selectDifferentSeatClickListener(dialog))
                        val button2:Button = dialog.findViewById(R.id.btnConfirm)
                        // The confirm listener also receives labelImgA, the view passed into this
                        // listener.
                        button2.setOnClickListener(owner.confirmSeatClickListener(labelImgA,dialog))
                        // The dialog is shown without blocking, so onClick ends here and any
                        // selection waits for a button.
                        dialog.show()
                    }

    }
}

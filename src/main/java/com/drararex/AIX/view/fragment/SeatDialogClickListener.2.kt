/*
 * Handles the confirm tap in a seat dialog on a check-in seat map. It closes the dialog, shows the
 * seat's fare, then does one of three things: releases the seat the current passenger already
 * holds, switches that passenger to the tapped seat, or gives a seat to a passenger who has none.
 * The seat change and the first seat both go through the view model's block call, which runs in a
 * coroutine. Only a successful block updates the shared fragment state: selectedSeatList
 * (designators taken on this map), passengerSeatMap (passenger key to chosen seat), the seat icon
 * and the total fare. A loader overlay is shown before any branch runs and is hidden again when
 * the work ends.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View
import android.widget.Toast
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.utility.Utils.sessionTimeOutDialog
import com.drararex.AIX.model.utility.Utils.showSnackbar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Keeps no seat state of its own. The tapped seat is
 * outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex], and its fare
 * entry is unitFare[outerInstance.position]. Both are read afresh from outerInstance at each use.
 */
class SeatDialogClickListener(private val outerInstance : SeatItemClickListener, val dialog : Dialog) : View.OnClickListener {

    /**
     * The clicked view v is not used. Everything comes from outerInstance and its fragment.
     */
    override fun onClick(v: View?) {
        // The dialog is dismissed first, so it closes on every path, including the early return
        // below.
        dialog.dismiss()

        // The price is cut to an Int, so a fare of 499.99 shows as the currency code followed by
        // 499. If the fare entry or its price is missing, the safe calls give null and the text
        // reads "null".
        Toast.makeText(
            outerInstance.fragment.requireContext(),
            "Seat Fare : " + Utils.getString(
                outerInstance.fragment.requireContext(),
                "CurrencyCode"
            ) + outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitFare?.get(outerInstance.position)?.price?.toInt()
                .toString(), Toast.LENGTH_SHORT
        ).show()
        // The loader shows before any branch runs. The early return and each outcome of the block
        // call hide it again.
        outerInstance.fragment.binding.loaderSeats.apply {
            myLoadingLayout.visibility = View.VISIBLE
        }

        // A designator in selectedSeatList means some passenger on this map already holds this
        // seat.
        if (outerInstance.fragment.selectedSeatList.contains(outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator)) {
            // A seat held by another passenger cannot be toggled from here
            if(outerInstance.fragment.passengerSeatMap[outerInstance.fragment.currentPassenger.pasKey]?.designator != outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator){
                outerInstance.fragment.binding.loaderSeats.apply {
                    myLoadingLayout.visibility = View.GONE
                }
                // Returning here also skips showing the bottom bar at the end of onClick.
                return
            }
            // Only reached when the current passenger holds the tapped seat. The unit key comes
            // from that passenger's mapped seat, and a fresh PassengerSelectedSeat describing the
            // tapped seat goes with it.
            outerInstance.fragment.unSelectSeat(outerInstance.fragment.currentPassenger.pasKey, outerInstance.seatUnitLists[outerInstance.fragment.passengerSeatMap[outerInstance.fragment.currentPassenger.pasKey]!!.seatIndex].unitKey!!, outerInstance.fragment.PassengerSelectedSeat(outerInstance.items[outerInstance.item].seatIndex, outerInstance.item, outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator!!, outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitFare?.get(outerInstance.position)?.price, outerInstance.fragment.currentPassenger.passengerType))
            // After a release, the total shown is a fare of 0.0.
            outerInstance.fragment.binding.textTotalFare.text =
                Utils.fareStringCreation(context = outerInstance.fragment.requireContext(),
                0.toDouble())
        }else if(outerInstance.fragment.passengerSeatMap.containsKey(outerInstance.fragment.currentPassenger.pasKey)){


            // Reached when the current passenger holds a different seat, so this is a seat change.
            // The new selection bundles seat index, item, designator, fare price and passenger
            // type in that order.
            val passengerSelectedSeat = outerInstance.fragment.PassengerSelectedSeat(outerInstance.items[outerInstance.item].seatIndex, outerInstance.item, outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator!!, outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitFare?.get(outerInstance.position)?.price, outerInstance.fragment.currentPassenger.passengerType)

            var seatPrice = passengerSelectedSeat.price

            var seatBlockRequest: SeatBlockRequest? = null
            // If the PNR data or the matching journey is missing, journey is null and
            // prevSelectedSeat becomes null. The tapped designator is non-null, so the two never
            // match and the seat is charged at its fare.
            val journey = outerInstance.fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == outerInstance.fragment.args.journeyKey}

            // args.segIndex must be a valid index into the journey's segments, because List.get
            // throws on an index out of range.
            val prevSelectedSeat = journey?.segments?.get(
                outerInstance.fragment.args.segIndex
            )?.passengerSegment?.get(outerInstance.fragment.currentPassenger.pasKey)?.seats?.find {
                it.passengerKey== outerInstance.fragment.currentPassenger.pasKey
            }
            // Going back to the seat the booking already holds is free of charge
            if(outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator == prevSelectedSeat?.unitDesignator){
                // For example, a seat listed at 350.0 that the booking already holds is sent with
                // an amount of 0.0.
                seatPrice = 0.0
                val segmentKey = journey?.segments?.get( outerInstance.fragment.args.segIndex)?.segmentKey
                // A history entry counts only if it matches all three: this passenger, this
                // journey, and this segment's key.
                val autoblockSeat = outerInstance.fragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                    it.passengerKey== outerInstance.fragment.currentPassenger.pasKey && it.journeyKey == outerInstance.fragment.args.journeyKey && it.segmentKey == segmentKey
                }
                // A null isAutoAssigned is treated as false, so the request is not marked as
                // auto-blocked.
                if(autoblockSeat != null && autoblockSeat.isAutoAssigned == true) {
                    seatBlockRequest = SeatBlockRequest(
                        outerInstance.fragment.args.journeyKey,  Utils.getString(
                            outerInstance.fragment.requireContext(),
                        "CurrencyCode").toString(), seatStatus = "PreSeatAssignment",
                        isAutoBlock = true
                    )
                }else{
                    seatBlockRequest = SeatBlockRequest(
                        outerInstance.fragment.args.journeyKey,  Utils.getString(
                            outerInstance.fragment.requireContext(),
                            "CurrencyCode").toString(), seatStatus = "PreSeatAssignment",
                        isAutoBlock = false
                    )
                }

            }else{

                // A seat the booking does not already hold gets an empty status and is charged the
                // fare price kept in seatPrice.
                seatBlockRequest = SeatBlockRequest(
                    outerInstance.fragment.args.journeyKey,  Utils.getString(
                        outerInstance.fragment.requireContext(),
                        "CurrencyCode").toString(), seatStatus = "",
                    isAutoBlock = false
                )
            }

            // amount carries seatPrice, which may have been zeroed above. The total shown after
            // success uses the same seatPrice.
            val seatBlockRequestWrapper = SeatBlockRequestWrapper(seatBlockRequest,
                outerInstance.fragment.currentPassenger.pasKey,
                outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitKey!!,
                outerInstance.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                 passengerSelectedSeat.designator , amount = seatPrice, segmentIndex = outerInstance.fragment.args.segIndex
            )
            // The coroutine runs on the main dispatcher but is not tied to the fragment's
            // lifecycle, which is why the view is checked after the suspending call.
            MainScope().launch {

                // Suspends until the block result is ready. Nothing in the shared state changes
                // before this returns.
                val blockSeatResponse = outerInstance.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
                // If the fragment's view is gone, the result is dropped so that binding and
                // adapter are not touched.
                if (outerInstance.fragment.view == null) return@launch
                when{
                    blockSeatResponse.status == Status.SUCCESS -> {

                        // The seat icon is reloaded only when the recorded edge id differs from
                        // this label's id. The id is recorded just below, so a repeat success on
                        // the same label keeps its current image.
                        if(outerInstance.edgeId.element != outerInstance.labelImgCenter.id){

                            // A case-insensitive match on "VIP Seats" loads the business-class
                            // selected icon. Any other seat type loads the "Selected" icon from
                            // seatIconList. Both are appended to the CMS base URL.
                            if(outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitFare?.get(outerInstance.position)?.seatType?.equals(
                                    "VIP Seats", true)!!)
                            {
                                outerInstance.labelImgCenter.load(AAIAppHelper.cmsBaseUrl + outerInstance.fragment.selectedSeatDetails.businessClassSelectedIconHrz) {
                                }
                            }
                            else{
                                outerInstance.labelImgCenter.load(AAIAppHelper.cmsBaseUrl +outerInstance. fragment.seatIconList["Selected"]){
                                }
                            }
                        }
                        // Records this label as the current selected edge, along with its tag as
                        // text.
                        outerInstance.edgeId.element = outerInstance.labelImgCenter.id
                        outerInstance.tagName.element = outerInstance.labelImgCenter.tag.toString()

                        // The old designator has to be read before passengerSeatMap is
                        // overwritten. Otherwise the seat the passenger just left would stay in
                        // selectedSeatList and still block other passengers.
                        val previousSelectedSeat = outerInstance.fragment.passengerSeatMap[outerInstance.fragment.currentPassenger.pasKey]?.designator
                        outerInstance.fragment.selectedSeatList.remove(previousSelectedSeat)
                        outerInstance.fragment.selectedSeatList.add(passengerSelectedSeat.designator)
                        outerInstance.fragment.passengerSeatMap[outerInstance.fragment.currentPassenger.pasKey] = passengerSelectedSeat


                        // Redraws every row of the guest adapter so the passenger list shows the
                        // new seat.
                        outerInstance.fragment.guestAdapter.notifyDataSetChanged()
                        // The guest's seat is updated in the view model only after the block
                        // succeeds, using the same wrapper that was sent.
                        outerInstance.fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
                        // A fare entry with no price shows a total of zero.
                        outerInstance.fragment.binding.textTotalFare.text =
                            Utils.fareStringCreation(context = outerInstance.fragment.requireContext(),
                                seatPrice ?: 0.0)
                        outerInstance.fragment.binding.loaderSeats.apply {
                            myLoadingLayout.visibility = View.GONE
                        }
                    }
                    // A CODE result hides the loader but shows no snackbar. The session timeout
                    // dialog appears only for a 401 or a missing code.
                    blockSeatResponse.status == Status.CODE ->{
                        if(blockSeatResponse.code == 401 || blockSeatResponse.code == null){
                            outerInstance.fragment.activity?.sessionTimeOutDialog()
                        }

                        outerInstance.fragment.binding.loaderSeats.apply {
                            myLoadingLayout.visibility = View.GONE
                        }
                    }

                    else -> {

                        // Any other status gets the same timeout check, then always shows "Seat
                        // Not Blocked". The shared state stays as it was before the tap.
                        if(blockSeatResponse.code == 401 || blockSeatResponse.code == null){
                            outerInstance.fragment.activity?.sessionTimeOutDialog()
                        }
                        outerInstance.fragment.activity?.showSnackbar("Seat Not Blocked")
                        outerInstance.fragment.binding.loaderSeats.apply {
                            myLoadingLayout.visibility = View.GONE
                        }
                    }

                }


            }
        }else {
            // Reached when the seat is free and the current passenger has no seat yet. The same
            // request rules apply as for a seat change, including a zero amount for the seat the
            // booking already holds.
            val passengerSelectedSeat = outerInstance.fragment.PassengerSelectedSeat(outerInstance.items[outerInstance.item].seatIndex, outerInstance.item, outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator!!, outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitFare?.get(outerInstance.position)?.price, outerInstance.fragment.currentPassenger.passengerType)

            var seatPrice = passengerSelectedSeat.price
            // As in the seat-change path, a missing journey or segment entry leaves
            // prevSelectedSeat null and the seat charged.
            val journey = outerInstance.fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.journeyKey == outerInstance.fragment.args.journeyKey}
            val prevSelectedSeat = journey?.segments?.get(
                outerInstance.fragment.args.segIndex
            )?.passengerSegment?.get(outerInstance.fragment.currentPassenger.pasKey)?.seats?.find {
                it.passengerKey== outerInstance.fragment.currentPassenger.pasKey
            }

            var seatBlockRequest: SeatBlockRequest? = null
            // Going back to the seat the booking already holds is free of charge
            if(outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator == prevSelectedSeat?.unitDesignator){
                seatPrice = 0.0
                val segmentKey = journey?.segments?.get( outerInstance.fragment.args.segIndex)?.segmentKey
                val autoblockSeat = outerInstance.fragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find {
                    it.passengerKey== outerInstance.fragment.currentPassenger.pasKey && it.journeyKey == outerInstance.fragment.args.journeyKey && it.segmentKey == segmentKey
                }
                // A null isAutoAssigned is treated as false here too.
                if(autoblockSeat != null && autoblockSeat.isAutoAssigned == true) {
                    seatBlockRequest = SeatBlockRequest(
                        outerInstance.fragment.args.journeyKey,  Utils.getString(
                            outerInstance.fragment.requireContext(),
                            "CurrencyCode").toString(), seatStatus = "PreSeatAssignment",
                        isAutoBlock = true
                    )
                }else{
                    seatBlockRequest = SeatBlockRequest(
                        outerInstance.fragment.args.journeyKey,  Utils.getString(
                            outerInstance.fragment.requireContext(),
                            "CurrencyCode").toString(), seatStatus = "PreSeatAssignment",
                        isAutoBlock = false
                    )
                }

            }else{

                // A seat the booking does not hold is sent with an empty status and its full fare
                // price.
                seatBlockRequest = SeatBlockRequest(
                    outerInstance.fragment.args.journeyKey,  Utils.getString(
                        outerInstance.fragment.requireContext(),
                        "CurrencyCode").toString(), seatStatus = "",
                    isAutoBlock = false
                )
            }


            val seatBlockRequestWrapper = SeatBlockRequestWrapper(seatBlockRequest,
                outerInstance.fragment.currentPassenger.pasKey,
                outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitKey!!,
                outerInstance.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                passengerSelectedSeat.designator, amount = seatPrice, segmentIndex = outerInstance.fragment.args.segIndex
            )

            // Same main-scope coroutine as in the seat-change path. The view check after the call
            // stops work on a fragment whose view is gone.
            MainScope().launch {

                val blockSeatResponse = outerInstance.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
                if (outerInstance.fragment.view == null) return@launch
                when{
                    blockSeatResponse.status == Status.SUCCESS -> {


                        // Unlike the seat-change path, the icon is also reloaded when the
                        // designator is not yet in selectedSeatList, even if this label's id is
                        // already recorded.
                        if(outerInstance.edgeId.element != outerInstance.labelImgCenter.id || !outerInstance.fragment.selectedSeatList.contains(outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].designator)){
                            if(outerInstance.seatUnitLists[outerInstance.items[outerInstance.item].seatIndex].unitFare?.get(outerInstance.position)?.seatType?.equals(
                                    "VIP Seats", true)!!)
                            {
                                outerInstance.labelImgCenter.load(AAIAppHelper.cmsBaseUrl + outerInstance.fragment.selectedSeatDetails.businessClassSelectedIconHrz) {
                                }
                            }
                            else{
                                outerInstance.labelImgCenter.load(AAIAppHelper.cmsBaseUrl + outerInstance.fragment.seatIconList["Selected"]){
                                }
                            }
                        }
                        outerInstance.edgeId.element = outerInstance.labelImgCenter.id
                        outerInstance.tagName.element = outerInstance.labelImgCenter.tag.toString()



                        // The passenger had no seat, so there is no earlier designator to remove
                        // before adding the new one.
                        outerInstance.fragment.selectedSeatList.add(passengerSelectedSeat.designator)
                        outerInstance.fragment.passengerSeatMap[outerInstance.fragment.currentPassenger.pasKey] = passengerSelectedSeat


                        outerInstance.fragment.guestAdapter.notifyDataSetChanged()
                        // Updates the guest's seat in the view model only after a confirmed block,
                        // with the wrapper that was sent.
                        outerInstance.fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
                        // A fare entry with no price shows a total of 0.0.
                        outerInstance.fragment.binding.textTotalFare.text =
                            Utils.fareStringCreation(context = outerInstance.fragment.requireContext(),
                                seatPrice ?: 0.0)
                        outerInstance.fragment.binding.loaderSeats.apply {
                            myLoadingLayout.visibility = View.GONE
                        }
                    }
                    // CODE hides the loader without a snackbar. A 401 or a null code also opens
                    // the session timeout dialog.
                    blockSeatResponse.status == Status.CODE ->{
                        if(blockSeatResponse.code == 401 || blockSeatResponse.code == null){
                            outerInstance.fragment.activity?.sessionTimeOutDialog()
                        }

                        outerInstance.fragment.binding.loaderSeats.apply {
                            myLoadingLayout.visibility = View.GONE
                        }
                    }

                    else -> {

                        if(blockSeatResponse.code == 401 || blockSeatResponse.code == null){
                            outerInstance.fragment.activity?.sessionTimeOutDialog()
                        }
                        // The failure snackbar shows even after the timeout dialog has opened. The
                        // shared seat state is left unchanged.
                        outerInstance.fragment.activity?.showSnackbar("Seat Not Blocked")
                        outerInstance.fragment.binding.loaderSeats.apply {
                            myLoadingLayout.visibility = View.GONE
                        }
                    }

                }


            }
        }
        // Runs as soon as the coroutine is launched, before the block result arrives. The release
        // path reaches it too, but the early return above does not.
        outerInstance.fragment.binding.bottomFixedBar.visibility = View.VISIBLE

    }

}

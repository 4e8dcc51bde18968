/*
 * Handles a tap on a seat in the manage-seat dialog by showing the fare, then doing one of three
 * things: releasing the current passenger's own seat, ignoring a seat held by another passenger,
 * or asking the view model to block the tapped seat. All state is read through the handler,
 * including the fragment, its selected-seat list, the per-passenger seat map, and the seat units
 * indexed via items[item].seatIndex. Blocking runs in a coroutine on the fragment's view
 * lifecycle. Only a successful result updates the icon, the lists, the guest adapter and the total
 * fare.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.launch

/**
 * Listener for one seat cell; the handler carries that seat's indexes and the fragment, and the
 * dialog is closed as soon as the tap arrives.
 */
internal class SeatItemClickListener(
    private val handler: SeatItemHandler,
    private val dialog: Dialog

) : View.OnClickListener {


    /**
     * The tapped seat is always seatUnitLists[items[item].seatIndex], so an items[item].seatIndex
     * of 12 reads seatUnitLists[12]; position picks the unitFare entry that gives its price.
     */
    override fun onClick(view: View) {
        dialog.dismiss()

        // The toast shows the currency code followed by the fare with its fraction, so 450.75 is
        // shown as 450.75.
        Toast.makeText(
            handler.fragment.requireContext(),
            "Seat Fare : ${
                Utils.getString(
                    handler.fragment.requireContext(),
                    "CurrencyCode"
                )
            }${Utils.formatPriceTwoDigitPostDecimal(handler.seatUnitLists[handler.items[handler.item].seatIndex].unitFare?.get(
                handler.position
            )?.price ?: 0.0)}",
            Toast.LENGTH_SHORT
        ).show()

        // The loader stays visible until a later step hides it: the early return for another
        // passenger's seat, or a branch after the block call.
        handler.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
        var currentPassengerSeat: ManageSeatSelectionFragment.PassengerSelectedSeat? = null
        // A designator already in selectedSeatList belongs to some passenger; it is released only
        // when the current passenger's map entry has that same designator.
        if (handler.fragment.selectedSeatList.contains(handler.seatUnitLists[handler.items[handler.item].seatIndex].designator)) {
            currentPassengerSeat = handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey]
            if (currentPassengerSeat?.designator == handler.seatUnitLists[handler.items[handler.item].seatIndex].designator
            ) {

                // The unit key comes from the seat stored for this passenger, which is non-null
                // here because its designator just matched.
                handler.fragment.unSelectSeat(
                    handler.fragment.currentPassenger.pasKey,
                    handler.seatUnitLists[handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey]!!
                        .seatIndex].unitKey!!,
                    handler.fragment.PassengerSelectedSeat(
                        handler.items[handler.item].seatIndex,
                        handler.item,
                        handler.seatUnitLists[handler.items[handler.item].seatIndex].designator!!,
                        handler.seatUnitLists[handler.items[handler.item].seatIndex].unitFare?.get(
                            handler.position
                        )?.price,
                        handler.fragment.currentPassenger.passengerType
                    )
                )
                // The total is reset to zero right after the release call, without waiting for any
                // outcome here.
                handler.fragment.binding.textTotalFare.text =
                    Utils.fareStringCreation(handler.fragment.requireContext(), 0.0)
            } else {
                // Returning here also skips showing the bottom bar.
                handler.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                return
            }
        }else{
            //blocking seat
            // The passenger already holds a seat that the new one replaces
            val replacesSeat = handler.fragment.passengerSeatMap.containsKey(handler.fragment.currentPassenger.pasKey)
            // The !! on designator throws for a seat without one, so past this point the
            // designator is non-null and the comparison with a missing booked seat is false.
            val passengerSeat = handler.fragment.PassengerSelectedSeat(
                handler.items[handler.item].seatIndex,
                handler.item,
                handler.seatUnitLists[handler.items[handler.item].seatIndex].designator!!,
                handler.seatUnitLists[handler.items[handler.item].seatIndex].unitFare?.get(
                    handler.position
                )?.price,
                handler.fragment.currentPassenger.passengerType
            )
            var price = passengerSeat.price
            // Finds the journey named by the navigation argument, then the current passenger's
            // booked seat in the segment at segIndex, if there is one.
            val journey = handler.fragment.checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {it.journeyKey==handler.fragment.args.journeyKey  }
            val bookedSeat = journey?.segments?.get(handler.fragment.args.segIndex)?.passengerSegment?.get(
                handler.fragment.currentPassenger.pasKey
            )
                ?.seats?.find {
                    it.passengerKey == handler.fragment.currentPassenger.pasKey
                }

            var blockSeatRequest: SeatBlockRequest
            // The request takes one of three shapes. The booked seat, when auto-assigned, gets
            // PreSeatAssignment with ignoreSeatSsrs true. The booked seat otherwise gets
            // PreSeatAssignment with false. Any other seat gets an empty mode with false.
            if(handler.seatUnitLists[handler.items[handler.item].seatIndex].designator==bookedSeat?.unitDesignator){
                // Seat already held in the booking: no extra charge
                price=0.0
                val segmentKey = journey?.segments?.get(handler.fragment.args.segIndex)?.segmentKey
                val autoSeat = handler.fragment.checkInViewModel.withPnrData.value?.data?.autoSeat?.passengersHistorySeats?.find { it.passengerKey==handler.fragment.currentPassenger.pasKey && it.journeyKey==handler.fragment.args.journeyKey&& it.segmentKey == segmentKey }
                blockSeatRequest = autoSeat?.takeIf { it.isAutoAssigned }?.let {
                    SeatBlockRequest(
                        handler.fragment.args.journeyKey,
                        Utils.getString(
                            handler.fragment.requireContext(),
                            "CurrencyCode"
                        ).toString()
                    ,seatAssignmentMode = "PreSeatAssignment",ignoreSeatSsrs = true

                    )
                }?: SeatBlockRequest(
                    handler.fragment.args.journeyKey,
                    Utils.getString(
                        handler.fragment.requireContext(),
                        "CurrencyCode"
                    ).toString()
                    ,seatAssignmentMode = "PreSeatAssignment",ignoreSeatSsrs = false

                )

            }else{
                blockSeatRequest = SeatBlockRequest(
                    handler.fragment.args.journeyKey,
                    Utils.getString(
                        handler.fragment.requireContext(),
                        "CurrencyCode"
                    ).toString(),seatAssignmentMode = "",ignoreSeatSsrs = false

                )
            }
            // The wrapper carries the price actually charged, so re-picking the booked seat sends
            // 0.0 rather than the listed fare.
            var blockSeatRequestWrapper = SeatBlockRequestWrapper(
                seatBlockRequest = blockSeatRequest,
                passengerKey = handler.fragment.currentPassenger.pasKey,
                unitKey = handler.seatUnitLists[handler.items[handler.item].seatIndex].unitKey!!,
                navToken = handler.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
                seatDesignator = passengerSeat.designator,
                segmentIndex = handler.fragment.args.segIndex,
                seatPrice = price
            )
            // The scope cancels the call if the view is destroyed, and onClick goes on to the
            // bottom-bar line before the result arrives.
            handler.fragment.viewLifecycleOwner.lifecycleScope.launch{

               val seats= handler.fragment.checkInViewModel.blockSeatForPassengerAsync(
                    blockSeatRequestWrapper)


                if (seats.status == Status.SUCCESS) {
                    // Show the selected seat icon
                    if (handler.edgeId.element != handler.labelImgF.id ||
                        !handler.fragment.selectedSeatList.contains(handler.seatUnitLists[handler.items[handler.item].seatIndex].designator)) {
                        // A tag of "VIP Seats", in any letter case, gets the business-class
                        // horizontal icon. Any other tag gets the "Selected" entry of
                        // seatIconList. Both are prefixed with the CMS base URL.
                        if (handler.labelImgF.tag.toString().equals("VIP Seats",true)) {
                            handler.labelImgF.load(
                                AAIAppHelper.cmsBaseUrl + handler.fragment.selectedSeatDetails.businessClassSelectedIconHrz
                            )
                        } else {
                            handler.labelImgF.load(AAIAppHelper.cmsBaseUrl + handler.fragment.seatIconList["Selected"])
                        }
                    }

                    // Stored in the handler's shared holders so the check above sees this image as
                    // the current selection on a later tap.
                    handler.edgeId.element = handler.labelImgF.id
                    handler.tagName.element = handler.labelImgF.tag.toString()

                    // The old designator must be removed before the map entry is overwritten
                    // below, because the map is where it is read from.
                    if (replacesSeat) {
                        handler.fragment.selectedSeatList.remove(handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey]?.designator)
                    }
                    handler.fragment.selectedSeatList.add(passengerSeat.designator)

                    // Update the selected seat
                    handler.fragment.passengerSeatMap[handler.fragment.currentPassenger.pasKey] =
                        passengerSeat

                    handler.fragment.guestAdapter.notifyDataSetChanged()
                    // The same wrapper that was sent is recorded, so the stored seat and price
                    // match the blocked request.
                    handler.fragment.checkInViewModel.updateGuestSeat(blockSeatRequestWrapper)
                    handler.fragment.binding.textTotalFare.text = Utils.fareStringCreation(
                        handler.fragment.requireContext(),
                        price ?: 0.0
                    )



                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE

                } else if (seats.status == Status.CODE && (seats.code == 401 || seats.code == null)){

                    // A CODE status with 401 or no code is treated as an expired session, and the
                    // loader is hidden without the "Seat Not Blocked" message.
                    handler.fragment.activity?.let { Utils.sessionTimeOutDialog(it) }

                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                } else{
                    // Any other failure, another code included, shows the timeout dialog for a 401
                    // or missing code, and always shows the not-blocked message.
                    if (seats.code == 401 || seats.code == null) {

                        handler.fragment.activity?.let { Utils.sessionTimeOutDialog(it) }

                    }
                    handler.fragment.activity?.let {
                        Utils.showSnackbar(it, "Seat Not Blocked")
                    }
                    handler.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE

                }}



        }






        // Runs after a release and, for a block, as soon as the coroutine is launched.
        handler.fragment.binding.bottomFixedBar.visibility = View.VISIBLE
    }}

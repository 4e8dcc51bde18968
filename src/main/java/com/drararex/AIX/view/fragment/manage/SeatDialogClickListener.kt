/*
 * Handles a tap on the seat confirmation dialog: it closes the dialog, toasts the tapped seat's
 * fare, and then either releases the seat the current passenger already holds or asks the check-in
 * view model to block the tapped seat. All state is read through the parent SeatItemClickListener
 * and its fragment. In the parent, seatUnitLists, items, item and position locate the seat unit
 * and its fare, while the fragment's selectedSeatList and passengerSeatMap record which
 * designators are taken and by whom. The block request runs in a coroutine; a success swaps the
 * seat image, updates both collections and refreshes the guest list and fare text, and a failure
 * shows a snackbar or the session-timeout dialog.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope

import coil.load

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.launch

/**
 * Bound to one dialog and to the SeatItemClickListener that opened it; it keeps no seat data of
 * its own and reads everything through parent at the moment it is used.
 */
class SeatDialogClickListener(
    private val parent: SeatItemClickListener,
    private val dialog: Dialog
) : View.OnClickListener {

    /**
     * The view argument is ignored. The dialog is dismissed first, so it closes even when the
     * method returns early below.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()


        // The fare toast reads the fare at parent.position from the tapped unit; when that fare is
        // missing it shows the currency code followed by 0.
        Toast.makeText(
            parent.fragment.requireContext(),
            "Seat Fare : " + Utils.getString(
                parent.fragment.requireContext(),
                "CurrencyCode"
            ) + Utils.formatPriceTwoDigitPostDecimal(parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.unitFare?.get(
                parent.position
            )?.price ?: 0.0), Toast.LENGTH_SHORT
        ).show()


        // The loader goes up before any work; the early return and each outcome of the block
        // request hide it again.
        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
        // A designator in selectedSeatList means some passenger holds the seat. For example, if
        // "12A" is held by passenger P2 while P1 is current, the inner check fails and nothing
        // changes.
        if (parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator in parent.fragment.selectedSeatList)  {
            // Seat is taken by another passenger
            if (parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey]?.designator != parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator) {
                // Nothing is done for a seat held by someone else, so only the loader is cleared.
                parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                return
            }
            // Reached only when the tapped seat is the one this passenger holds. The unit key
            // comes from the seat stored in passengerSeatMap, and the !! operators throw if that
            // seat unit or its unitKey is null.
            parent.fragment.unSelectSeat(
                parent.fragment.currentPassenger.pasKey,
                parent.seatUnitLists[(parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey] as ChangeFlightSeatSelectionFragment.PassengerSelectedSeat).seatIndex]!!.unitKey!!,
                parent.fragment.PassengerSelectedSeat(
                    (parent.items[parent.item] as AbstractItem).seatIndex,
                    parent.item,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator!!,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.unitFare?.get(
                        parent.position
                    )?.price,
                    parent.fragment.currentPassenger.passengerType
                )
            )
            // After the release, the fare text is reset to zero.
            parent.fragment.binding.textTotalFare.text=Utils.fareStringCreation(parent.fragment.requireContext(),0.0)
        } else {
            // The current passenger already has a seat, so a successful block replaces it. The
            // else branch further down handles a passenger with no seat yet.
            if(parent.fragment.passengerSeatMap.containsKey(parent.fragment.currentPassenger.pasKey)) {
                // newSeat captures the seat index, the item position, the designator, the fare at
                // parent.position and the passenger type. The !! throws when the seat unit or its
                // designator is null.
                val newSeat = parent.fragment.PassengerSelectedSeat(
                    (parent.items[parent.item] as AbstractItem).seatIndex,
                    parent.item,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator!!,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.unitFare?.get(
                        parent.position
                    )?.price,
                    parent.fragment.currentPassenger.passengerType
                )
                val price  =  newSeat.price
                // seatC is the seat the booking already records for this passenger on the journey
                // args.journeyKey and segment args.segIndex. It is null when any link in that
                // chain is missing.
                val assgnedSeatDetail = parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
                val seatC = assgnedSeatDetail?.data?.data?.journeys?.firstOrNull { it.journeyKey==parent.fragment.args.journeyKey }?.segments?.get(parent.fragment.args.segIndex)?.passengerSegment?.get(parent.fragment.currentPassenger.pasKey)?.seats?.let {
                    val seatIs = it.firstOrNull { seat -> seat.passengerKey == parent.fragment.currentPassenger.pasKey }
                     seatIs
                }
                // Reselecting the seat already assigned to this passenger in the booking
                val seatSelectionReq = if(parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator==seatC?.unitDesignator) {
                     var prevPrice = 0.0
                     // When the tapped designator matches the booked one, the request is flagged
                     // "PreSeatAssignment" with the last flag true; otherwise both are empty and
                     // false. Example: booking shows "14C" and the user taps "14C", so the request
                     // uses PreSeatAssignment; tapping "15A" sends the plain request.
                     SeatBlockRequest(parent.fragment.args.journeyKey, Utils.getString(parent.fragment.requireContext(),"CurrencyCode").toString(), false, "PreSeatAssignment",true)
                } else SeatBlockRequest(parent.fragment.args.journeyKey, Utils.getString(parent.fragment.requireContext(),"CurrencyCode").toString(), false, "",false)

                // A null response or token becomes the string "null" through toString. The !! on
                // unitKey throws when the tapped unit has no key.
                val wrapper = SeatBlockRequestWrapper(
                    seatSelectionReq,
                    parent.fragment.currentPassenger.pasKey,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.unitKey!!,
                    ((parent.fragment.checkInViewModel.withPnrData.value as Resource<*>?)?.data as RecordLocatorResponse?)?.anonymousToken.toString(),
                    newSeat.designator, parent.fragment.args.segIndex, newSeat.price
                )
                // The coroutine is tied to the fragment's view lifecycle, so it is cancelled with
                // the view. parent's fields are read again after the suspending call, so they
                // reflect the state when the call returns, not when the tap happened.
                parent.fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val resource = parent.fragment.checkInViewModel.blockSeatForPassengerAsync(wrapper)
                    //SEAT BLOCKED
                    if (resource.status == Status.SUCCESS) {
                        // The icon is reloaded unless this label is already the last one marked
                        // (edgeId) and its designator is already taken. Tags equal to "VIP Seats",
                        // ignoring case, get the business-class icon.
                        if (parent.edgeId!=parent.labelImgA.id||!parent.fragment.selectedSeatList.contains(
                                parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator )) {
                            if (parent.labelImgA.tag.toString().equals("VIP Seats", true)) {
                                parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                            } else {
                                parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"])
                            }
                        }
                        // edgeId and tagName remember which label was last marked selected, for
                        // the check above on the next tap.
                        parent.edgeId = parent.labelImgA.id
                        parent.tagName = parent.labelImgA.tag.toString()
                        // The passenger's previous designator is removed before the new one is
                        // added, so the list keeps one entry per passenger. Example: P1 had "10B"
                        // and blocks "11C"; the list loses 10B and gains 11C.
                        parent.fragment.selectedSeatList.remove(
                            parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey]?.designator
                        )
                        parent.fragment.selectedSeatList.add(newSeat.designator)
                        parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey] =
                            newSeat
                        // The guest list is redrawn to show the new seat. The view model is then
                        // given the wrapper and the item position of the seat.
                        parent.fragment.guestAdapter.notifyDataSetChanged()
                        parent.fragment.checkInViewModel.updateModifiedGuestSeat(
                            wrapper,
                            newSeat.position
                        )
                        // The fare shown is this seat's price alone; a seat with no fare at
                        // parent.position shows zero.
                        parent.fragment.binding.textTotalFare.text =Utils.fareStringCreation(
                            parent.fragment.requireContext(),
                            newSeat.price ?: 0.0
                        )
                        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else if (resource.code != 401 && resource.code != null) {
                        if (resource.code == 401 || resource.code == null) {
                            Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
                        }
                        Utils.showSnackbar(
                            parent.fragment.requireActivity(),
                            "Seat Not Blocked"
                        )
                        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE

                    } else {
                        Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
                        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }
                }
            } else {
                // Same flow as above for a passenger with no seat in passengerSeatMap yet.
                val newSeat = parent.fragment.PassengerSelectedSeat(
                    (parent.items[parent.item] as AbstractItem).seatIndex,
                    parent.item,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator!!,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.unitFare?.get(
                        parent.position
                    )?.price,
                    parent.fragment.currentPassenger.passengerType
                )
                val price  =  newSeat.price
                val assgnedSeatDetail = parent.fragment.checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
                val seatC = assgnedSeatDetail?.data?.data?.journeys?.firstOrNull { it.journeyKey==parent.fragment.args.journeyKey }?.segments?.get(parent.fragment.args.segIndex)?.passengerSegment?.get(parent.fragment.currentPassenger.pasKey)?.seats?.let {
                    val seatIs = it.firstOrNull { seat -> seat.passengerKey == parent.fragment.currentPassenger.pasKey }
                    seatIs
                }
                // Reselecting the seat already assigned to this passenger in the booking
                val seatSelectionReq = if(parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator==seatC?.unitDesignator) {
                     0.0
                    SeatBlockRequest(parent.fragment.args.journeyKey, Utils.getString(parent.fragment.requireContext(),"CurrencyCode").toString(), false, "PreSeatAssignment",true)
                 } else SeatBlockRequest(parent.fragment.args.journeyKey, Utils.getString(parent.fragment.requireContext(),"CurrencyCode").toString(), false, "",false)

                val wrapper = SeatBlockRequestWrapper(
                    seatSelectionReq,
                    parent.fragment.currentPassenger.pasKey,
                    parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.unitKey!!,
                    ((parent.fragment.checkInViewModel.withPnrData.value as Resource<*>?)?.data as RecordLocatorResponse?)?.anonymousToken.toString(),
                    newSeat.designator, parent.fragment.args.segIndex, newSeat.price
                )
                // The same view-lifecycle coroutine as above, so parent's fields are again read
                // after the call returns.
                parent.fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val resource = parent.fragment.checkInViewModel.blockSeatForPassengerAsync(wrapper)
                    //SEAT BLOCKED
                    if (resource.status == Status.SUCCESS) {
                        if (parent.edgeId!=parent.labelImgA.id||!parent.fragment.selectedSeatList.contains(
                                parent.seatUnitLists[(parent.items[parent.item] as AbstractItem).seatIndex]?.designator )) {
                            if (parent.labelImgA.tag.toString().equals("VIP Seats", true)) {
                                parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                            } else {
                                parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"])
                            }
                        }
                        parent.edgeId = parent.labelImgA.id
                        parent.tagName = parent.labelImgA.tag.toString()
                        // Nothing is removed first, because this passenger had no earlier
                        // designator in the list.
                        parent.fragment.selectedSeatList.add(newSeat.designator)
                        parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey] =
                            newSeat
                        // Redraws the guest list and passes the new seat to the view model, as in
                        // the branch above.
                        parent.fragment.guestAdapter.notifyDataSetChanged()
                        parent.fragment.checkInViewModel.updateModifiedGuestSeat(
                            wrapper,
                            newSeat.position
                        )
                        parent.fragment.binding.textTotalFare.text =Utils.fareStringCreation(
                            parent.fragment.requireContext(),
                            newSeat.price ?: 0.0
                        )
                        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else if (resource.code != 401 && resource.code != null) {
                        if (resource.code == 401 || resource.code == null) {
                            Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
                        }
                        Utils.showSnackbar(
                            parent.fragment.requireActivity(),
                            "Seat Not Blocked"
                        )
                        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE

                    } else {
                        Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
                        parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }
                }
            }
        }

        // This runs as soon as the coroutine is launched, before the block result arrives. It is
        // skipped only on the early return for a seat held by another passenger.
        parent.fragment.binding.bottomFixedBar.visibility = View.VISIBLE
    }

}

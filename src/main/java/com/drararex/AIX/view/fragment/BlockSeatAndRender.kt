/*
 * Asks the view model to block a seat and, based on the response status, either commits the choice
 * on screen or shows an error. On success it may swap the seat icon, writes the view id and tag
 * back through the caller's Ref holders, and moves the current passenger's designator in
 * selectedSeatList. It then stores the seat in passengerSeatMap, refreshes the guest list, pushes
 * the change to the view model, updates the total fare and hides the loader. A 401 or missing code
 * opens the session-timeout dialog. Other failures show a snackbar.
 */
package com.drararex.AIX.view.fragment

import android.widget.ImageView

import coil.load

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlin.jvm.internal.Ref

/**
 * edgeId and tagName are Ref holders, so the caller sees the new view id and tag after this
 * returns. The item index picks an entry in items, whose seatIndex then picks the seat in
 * seatUnitLists; position picks the fare entry within that seat's unitFare.
 */
suspend fun CheckInSeatSelectionFragment.blockSeatAndRender(
    edgeId:Ref.ObjectRef<Int?>,
    labelImgCenter:ImageView,
    seatUnitLists:List<SeatUnits>,
    items:List<AbstractItem>,
    item:Int,
    position:Int,
    tagName:Ref.ObjectRef<String>,
    seatBlockRequestWrapper:SeatBlockRequestWrapper,
    passengerSeat: CheckInSeatSelectionFragment.PassengerSelectedSeat
) {
    // Suspends until the block call returns, so no selection state changes before the server
    // answers.
    val apiResponse = checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
    when (apiResponse.status) {
        Status.SUCCESS -> {
            // Skip the icon refresh only when this same seat view is already selected
            if (edgeId.element == null || edgeId.element!! != labelImgCenter.id || !selectedSeatList.contains(
                    seatUnitLists[items[item].seatIndex].designator
                )
            ) {
                // The seatType check ignores case, so "vip seats" also gets the business-class
                // icon. Every other type gets the generic "Selected" icon; both URLs are prefixed
                // with cmsBaseUrl.
                if (seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.seatType?.equals( "VIP Seats", true)!!) {
                    labelImgCenter.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)
                } else {
                    labelImgCenter.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                }
            }
            edgeId.element = labelImgCenter.id
            tagName.element = labelImgCenter.tag.toString()
            // Removing the passenger's previous designator before adding the new one keeps one
            // entry per passenger. If the same seat is chosen again, it is removed and then
            // re-added.
            passengerSeatMap[currentPassenger.pasKey]?.let { selectedSeatList.remove(it.designator) }
            selectedSeatList.add(passengerSeat.designator)
            passengerSeatMap[currentPassenger.pasKey] = passengerSeat
            guestAdapter.notifyDataSetChanged()
            // The view model is updated only after the local maps and list reflect the new seat.
            checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), passengerSeat.price!!)
            binding.loaderSeats.myLoadingLayout.hide()
        }
        Status.CODE -> {
            when {
                // A 401 and a missing code are both treated as an expired session; every branch
                // hides the loader.
                apiResponse.code == 401 ->{
                    activity?.let { Utils.sessionTimeOutDialog(it)  }
                    binding.loaderSeats.myLoadingLayout.hide()
                }
                apiResponse.code == null -> {
                    activity?.let { Utils.sessionTimeOutDialog(it)  }
                    binding.loaderSeats.myLoadingLayout.hide()
                }
                else -> {
                    // Any other code means the server refused the block.
                    activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
                    binding.loaderSeats.myLoadingLayout.hide()
                }
            }
        }
        else -> {
            // Unlike the CODE branch, here the snackbar still follows the session dialog for 401
            // or null.
            when {
                apiResponse.code == 401 ->{
                    activity?.let { Utils.sessionTimeOutDialog(it)  }
                }
                apiResponse.code == null -> {
                    activity?.let { Utils.sessionTimeOutDialog(it)  }
                }
            }
            activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
            binding.loaderSeats.myLoadingLayout.hide()
        }
    }

}

/*
 * Asks the view model to block a seat for the current passenger. On success it draws the seat as
 * selected, moves the passenger's seat in the shared selection list and map, saves the guest seat
 * and shows its fare. As an extension of CheckInSeatSelectionFragment, it reads and changes that
 * fragment's selection state directly. It hands the tapped image's id and tag back through the two
 * Ref holders. Every outcome hides the seat loader.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import android.widget.ImageView
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.CheckInSeatSelectionFragment.PassengerSelectedSeat
import kotlin.jvm.internal.Ref

private suspend fun CheckInSeatSelectionFragment.blockSeatForCenter(
    seatBlockRequestWrapper: SeatBlockRequestWrapper,
    passengerSeat: PassengerSelectedSeat,
    tempTag: Ref.ObjectRef<Int?>,
    labelImgF: ImageView,
    tagName: Ref.ObjectRef<String>,
    seatUnitList: MutableList<SeatUnits>,
    list: MutableList<AbstractItem>,
    position: Int,
    position1: Int,
) {

    val resource = checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
    if (resource.status == Status.SUCCESS) {
        if (tempTag.element != labelImgF.id) {
            // VIP is decided from the fare entry at position1 of the seat found through
            // list[position].seatIndex. unitFare, that entry and its seatType must all be
            // non-null, or the !! throws.
            if (seatUnitList.get(list.get(position).seatIndex).unitFare?.get(
                    position1
                )?.seatType?.equals("VIP Seats", true)!!
            ) {
                labelImgF.load(
                    AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz
                )
            } else {
                labelImgF.load(
                    AAIAppHelper.cmsBaseUrl + seatIconList.get("Selected")
                )
            }

        }
        tempTag.element = labelImgF.id
        tagName.element = labelImgF.tag.toString()

        // Deselect the current passenger's previously selected seat
        selectedSeatList.remove(passengerSeatMap.get(currentPassenger.pasKey)?.designator)

        // Mark current seat as selected
        selectedSeatList.add(passengerSeat.designator)
        // The map is keyed by pasKey, so put replaces the passenger's old seat: a passenger
        // holding 12C who picks 14A ends with only 14A in both the list and the map.
        passengerSeatMap.put(currentPassenger.pasKey, passengerSeat)
        guestAdapter.notifyDataSetChanged()

        // Save seat assignment for the current guest passenger
        checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
        binding.textTotalFare.text =
            Utils.fareStringCreation(requireContext(), passengerSeat.price!!)
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE

        return
    } else if (resource.status == Status.CODE) {
        // A 401 or a missing code is treated as an expired session; other codes only hide the
        // loader.
        if (resource.code == 401 || resource.code == null) {
            activity?.let { Utils.sessionTimeOutDialog(it) }
        }
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        return
    } else {
        if (resource.code == 401 || resource.code == null) {
            activity?.let { Utils.sessionTimeOutDialog(it) }
        }
        activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

}

/*
 * Asks the view model to block a seat. On success it redraws the tapped image as selected, swaps
 * the passenger's entry in selectedSeatList and passengerSeatMap, saves the guest seat and shows
 * the fare. State lives in the CheckInSeatSelectionFragment it extends, and the tapped image's id
 * and tag go back through the Ref holders. Failures show a session-timeout dialog or a snackbar,
 * and every path hides the seat loader.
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

private suspend fun CheckInSeatSelectionFragment.blockSeatForLabel(
    seatBlockRequestWrapper: SeatBlockRequestWrapper,
    passengerSeat: PassengerSelectedSeat,
    tempTag: Ref.ObjectRef<Int?>,
    labelImgF: ImageView,
    tagName: Ref.ObjectRef<String>,
    seatUnitList: List<SeatUnits>,
    list: MutableList<AbstractItem>,
    position: Int,
) {

    val resource = checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
    if (resource.status == Status.SUCCESS) {
        // Tapping the same image again still redraws it when its seat's designator is no longer in
        // selectedSeatList.
        if (tempTag.element != labelImgF.id || !selectedSeatList.contains(
                seatUnitList[list[position].seatIndex].designator
            )
        ) {
            // Selecting seat
            if (labelImgF.tag.toString()
                    .equals("VIP Seats", true)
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
        // A seat is removed only when the passenger already holds one; a first pick just adds.
        passengerSeatMap[currentPassenger.pasKey]?.let { selectedSeatList.remove(it.designator) }
        selectedSeatList.add(passengerSeat.designator)
        passengerSeatMap.put(currentPassenger.pasKey, passengerSeat)
        guestAdapter.notifyDataSetChanged()

        // Save seat assignment for the current guest passenger
        checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
        binding.textTotalFare.text =
            Utils.fareStringCreation(requireContext(), passengerSeat.price!!)

        binding.loaderSeats.myLoadingLayout.visibility = View.GONE

        return
    } else if (resource.status == Status.CODE) {
        // A 401 or a missing code means an expired session; any other code shows the failure
        // snackbar instead.
        if (resource.code == 401 || resource.code == null) {
            activity?.let { Utils.sessionTimeOutDialog(it) }
        } else {
            activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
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

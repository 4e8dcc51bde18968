/*
 * Handles the reply to a request that blocks the seat shown by labelImgA. On success it shows the
 * selected icon on that seat and records the seat for the current passenger in the fragment's
 * selectedSeatList and passengerSeatMap. It then refreshes the guest list, the view model and the
 * total fare. On a 401 or missing code it shows the session timeout dialog, and on any other
 * failure it shows a snackbar. All state is read from and written to parent and parent.fragment,
 * and each of the three outcomes ends by hiding the seat loader.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.manage.ChangeFlightSeatSelectionFragment.PassengerSelectedSeat

internal class ChangeFlightSeatSelectionFragmentCreateViews1_4(
    private val parent: ChangeFlightSeatSelectionFragmentCreateViews1,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
    private val passengerSeat: PassengerSelectedSeat
) {

    /**
     * Suspends until blockSeatForPassengerAsync returns, so it must be called from a coroutine.
     */
    suspend fun blockSeat() {
        val result = parent.fragment.checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
        if (result.status == Status.SUCCESS) {
            // edgeId holds the id of the image view marked selected last; when it is labelImgA
            // itself, the icon is reloaded only if the current item's seat designator is not yet
            // in selectedSeatList.
            val currentId: Int? = parent.edgeId
            if (currentId == parent.labelImgA.id) {
                if (parent.fragment.selectedSeatList.contains(parent.seatUnitLists[parent.items[parent.item].seatIndex].designator)) {
                    // seat is already shown as selected, icon stays as it is
                } else {
                    // The "VIP Seats" tag, matched in any case, takes the business-class selected
                    // icon from selectedSeatDetails; any other tag takes the "Selected" entry of
                    // seatIconList, both prefixed with cmsBaseUrl.
                    if (parent.labelImgA.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                        parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                    } else {
                        parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"])
                    }
                }
            } else {
                if (parent.labelImgA.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                    parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.selectedSeatDetails.businessClassSelectedIconHrz)
                } else {
                    parent.labelImgA.load(AAIAppHelper.cmsBaseUrl + parent.fragment.seatIconList["Selected"])
                }
            }
            // Remembers this view and its tag, so the next block compares against labelImgA.
            parent.edgeId = parent.labelImgA.id
            parent.tagName = parent.labelImgA.tag.toString()

            // No earlier designator of this passenger is removed here, while the pasKey entry in
            // passengerSeatMap is replaced.
            parent.fragment.selectedSeatList.add(passengerSeat.designator)
            parent.fragment.passengerSeatMap[parent.fragment.currentPassenger.pasKey] = passengerSeat
            parent.fragment.guestAdapter.notifyDataSetChanged()
            parent.fragment.checkInViewModel.updateModifiedGuestSeat(seatBlockRequestWrapper, passengerSeat.position)
            // The total sums the passengers' seats; price!! throws on a seat with no price,
            // after the seat is already recorded above.
            parent.fragment.binding.textTotalFare.text =
                Utils.fareStringCreation(parent.fragment.requireContext(), parent.fragment.passengerSeatMap.values.sumOf { it.price!! })
            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else if (result.code == 401 || result.code == null) {
            Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        } else {
            if (result.code == 401 || result.code == null) {
                Utils.sessionTimeOutDialog(parent.fragment.requireActivity())
            }
            // Any other failure code leaves the selection and icons unchanged.
            Utils.showSnackbar(parent.fragment.requireActivity(), "Seat Not Blocked")
            parent.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
    }

}

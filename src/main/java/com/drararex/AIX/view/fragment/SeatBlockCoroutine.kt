/*
 * Asks the check-in view model to block a seat for the current passenger, then reacts to the
 * returned status. On success it swaps the seat view's icon to the selected one, records that
 * view's id and tag in the holders shared through createViewsAction, moves the passenger's seat in
 * the fragment's selection list and map, refreshes the guest list and fare text, and tells the
 * view model about the new seat. On failure it may show a session-timeout dialog and a snackbar.
 * Every branch ends by hiding the seat loader.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

internal class SeatBlockCoroutine(
    private val createViewsAction: CreateViewsAction,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
    private val passengerSeat: CheckInSeatSelectionFragment.PassengerSelectedSeat,
) {
    /**
     * Suspends until the block call returns, so all fragment updates below run after the result is
     * known.
     */
    suspend fun blockAndUpdateSeat() {
        val fragment = createViewsAction.fragment
        val viewModel = fragment.checkInViewModel
        val resource = viewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
        if (resource.status === Status.SUCCESS) {
            val lastId = createViewsAction.edgeId.element
            val currentId = createViewsAction.labelImgA.getId()
            var isSameSeat: Boolean
            // The icon is left alone only when a previous id exists and matches; for example, a
            // stored id of 5 and a current id of 5 means the same view was tapped again.
            if (lastId == null || lastId != currentId) {
                isSameSeat = false
            } else {
                isSameSeat = true
            }

            // Only swap in the "selected" icon when a different seat view was picked
            if (!isSameSeat) {
                val source: String
                val request: ImageRequest
                val baseImageUrl: String
                val target: ImageView
                // The tag check ignores case, so "vip seats" also gets the business-class selected
                // icon, while other tags use the "Selected" entry of seatIconList.
                if (createViewsAction.labelImgA.getTag().toString().equals("VIP Seats", true)) {
                    target = createViewsAction.labelImgA
                    baseImageUrl = AAIAppHelper.cmsBaseUrl
                    source = baseImageUrl + fragment.selectedSeatDetails.businessClassSelectedIconHrz
                    val loader = Coil.imageLoader(target.getContext())
                    request = ImageRequest.Builder(target.getContext()).data(source).target(target).build()
                    loader.enqueue(request)
                } else {
                    target = createViewsAction.labelImgA
                    source = AAIAppHelper.cmsBaseUrl + fragment.seatIconList["Selected"]
                    val loader = Coil.imageLoader(target.getContext())
                    request = ImageRequest.Builder(target.getContext()).data(source).target(target).build()
                    loader.enqueue(request)
                }
            }

            // Saved after the icon step so the next call can compare against this view.
            createViewsAction.edgeId.element = createViewsAction.labelImgA.getId()
            createViewsAction.tagName.element = createViewsAction.labelImgA.getTag().toString()
            // The passenger's old designator is read from the map before the map is overwritten;
            // reversing these steps would remove the new seat instead.
            fragment.selectedSeatList.remove(fragment.passengerSeatMap[fragment.currentPassenger.pasKey]?.designator)
            fragment.selectedSeatList.add(passengerSeat.designator)
            fragment.passengerSeatMap.put(fragment.currentPassenger.pasKey, passengerSeat)
            fragment.guestAdapter.notifyDataSetChanged()
            fragment.checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
            val textTotalFare = fragment.binding.textTotalFare
            val context = fragment.requireContext()
            // passengerSeat.price must be non-null here, or the !! throws.
            textTotalFare.setText(Utils.fareStringCreation(context, passengerSeat.price!!))
            fragment.binding.loaderSeats.myLoadingLayout.setVisibility(View.GONE)
        } else if (resource.status === Status.CODE) {
            // A 401 or a missing code is handled as an expired session, and the dialog appears
            // only while the fragment is attached to an activity.
            if (resource.code == 401 || resource.code == null) {
                val with = fragment.getActivity()
                if (with != null) {
                    Utils.sessionTimeOutDialog(with)
                }
            }

            fragment.binding.loaderSeats.myLoadingLayout.setVisibility(View.GONE)
        } else {
            if (resource.code == 401 || resource.code == null) {
                val with = fragment.getActivity()
                if (with != null) {
                    Utils.sessionTimeOutDialog(with)
                }
            }

            // Unlike the CODE branch, this branch always shows the snackbar when an activity is
            // present, even after a timeout dialog.
            val with = fragment.getActivity()
            if (with != null) {
                Utils.showSnackbar(with, "Seat Not Blocked")
            }

            fragment.binding.loaderSeats.myLoadingLayout.setVisibility(View.GONE)
        }
    }
}

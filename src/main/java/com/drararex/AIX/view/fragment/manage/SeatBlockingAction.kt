/*
 * Asks the fragment's view model to block one seat for a passenger, then updates the fragment's
 * shared selection state and seat image from the result. blockSeat suspends, so it must run in a
 * coroutine. On success it records the seat in the fragment's selectedSeatList and
 * passengerSeatMap, stores the chosen view's id and tag in the edgeId and tagName refs, refreshes
 * the guest list and total fare, and hides the loader. On failure it shows a snackbar or the
 * session-timeout dialog and hides the loader. The refs are mutable holders passed in by the
 * caller, so the values written here outlive this call.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref

class SeatBlockingAction(
    private val fragment: ChangeFlightSeatSelectionFragment,
    private val edgeId: Ref.ObjectRef<Int?>,
    private val labelImgCenter: ImageView,
    private val seatUnitLists: List<SeatUnits>, private val items: List<AbstractItem>,
    private val item: Int,
    private val position: Int,
    private val tagName: Ref.ObjectRef<String?>,
    private val seatBlockRequestWrapper: SeatBlockRequestWrapper,
    private val passengerSeat: ChangeFlightSeatSelectionFragment.PassengerSelectedSeat
) {
    suspend fun blockSeat() {


        // Suspends until the block request answers; the status and code of the result choose the
        // branch below.
        var seBlockMapData = fragment.checkInViewModel.blockSeatForPassengerAsync(
            seatBlockRequestWrapper
        )

        if (seBlockMapData.status == Status.SUCCESS) {

            // The selected icon is loaded unless this view is already the recorded one and its
            // seat designator is already selected; for example, a second success on the same view
            // for a listed seat skips the reload.
            if (edgeId.element == null || edgeId.element != labelImgCenter.id || !fragment.selectedSeatList.contains(
                    seatUnitLists[items[item].seatIndex].designator
                )
            ) {
                // A missing unitFare, entry at position or seatType counts as a non-VIP seat.
                val isVipSeat =
                    seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.seatType?.equals(
                        "VIP Seats",
                        ignoreCase = true
                    ) == true


                // VIP seats get the business-class horizontal selected icon and all other seats
                // get the icon stored under "Selected"; both prefix the CMS base URL.
                if (isVipSeat) {
                    loadImage(
                        AAIAppHelper.cmsBaseUrl + fragment.selectedSeatDetails.businessClassSelectedIconHrz
                    )
                } else {
                    loadImage(
                        AAIAppHelper.cmsBaseUrl + fragment.seatIconList.get("Selected")
                    )
                }
            }
            // These writes run on every success, even when the image load above was skipped.
            edgeId.element = labelImgCenter.id
            tagName.element= labelImgCenter.tag.toString()
            fragment.selectedSeatList.add(passengerSeat.designator)
            // Keyed by passenger key, so a later block for the same passenger replaces that
            // passenger's earlier seat, and the total below counts it once.
            fragment.passengerSeatMap[fragment.currentPassenger.pasKey]=(passengerSeat)
            fragment.guestAdapter.notifyDataSetChanged()
            // The view model is told about the change only after the fragment's local state holds
            // the new seat.
            fragment.checkInViewModel.updateModifiedGuestSeat(
                seatBlockRequestWrapper,
                passengerSeat.position
            )
            // The total is the sum of the passengers' seats; a seat with no price counts as zero.
            // The view may be gone by the time the answer arrives.
            if (fragment.view == null) return
            fragment.binding.textTotalFare.setText(
                Utils.fareStringCreation(
                    fragment.requireContext(), fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 }
                )
            )
            fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE


        } else if (seBlockMapData?.code != 401) {

            if (seBlockMapData?.code == 401) {
                fragment.activity?.let { Utils.sessionTimeOutDialog(it) }
            }
            // Any failure whose code is not 401 shows "Seat Not Blocked"; if the fragment has no
            // activity, no snackbar is shown.
            fragment.activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
            if (fragment.view == null) return
            fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE

        } else {
            // A 401 code is handled as an expired session: the timeout dialog shows instead of the
            // snackbar.
            fragment.activity?.let { Utils.sessionTimeOutDialog(it) }
            if (fragment.view == null) return
            fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }

    }

    // Loads the given URL into the center label image through Coil
    private fun loadImage(url: String) {
        // The request is enqueued, so this method returns before the image arrives and the image
        // appears later.
        Coil.imageLoader(labelImgCenter.context).enqueue(
            ImageRequest.Builder(labelImgCenter.context).data(url).target(labelImgCenter).build()
        )
    }
}

/*
 * Blocks a new seat for a passenger who already holds one, then moves that passenger's selection
 * from the old seat to the new one. It reads the shared CreateViewsContext state (item, items,
 * position, seatUnitLists, labelImgCenter) and writes edgeId and tagName. On success it updates
 * the icon, swaps the seat in the selected list and passenger map, and updates the view model and
 * the total fare. A 401 opens the session time-out dialog, and any other failure shows a snackbar.
 * Unlike the add case, items of type 1 are re-enabled.
 */
package com.drararex.AIX.view.activity

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

private suspend fun CreateViewsContext.seatBlockAndReplaceSeat(
    wrapper: SeatBlockRequestWrapper,
    passengerSeat: SeatSelectionActivity.PassengerSelectedSeat
) {
    // Suspends until the block request returns; the old seat stays selected until then.
    val resource = activity.bookingViewModel.blockSeatForPassengerAsync(wrapper)
    when {
        resource.status == Status.SUCCESS -> {
            // The icon is reloaded unless this label is already the recorded edgeId and its seat
            // is already in the selected list.
            if (edgeId == null || edgeId != labelImgCenter.id || !activity.selectedSeatList.contains(
                    items[item].seatIndex
                )
            ) {
                // Needs a fare entry at position with a non-null seatType, or the !! throws; "vip
                // seats" also matches because case is ignored.
                if (seatUnitLists[items[item].seatIndex].unitFare?.get(position)?.seatType?.equals(
                        "VIP Seats",
                        true
                    )!!
                ) {
                    val url =
                        AAIAppHelper.cmsBaseUrl + activity.selectedSeatDetails.businessClassSelectedIconHrz
                    Coil.imageLoader(labelImgCenter.context).enqueue(
                        ImageRequest.Builder(labelImgCenter.context).data(url).target(labelImgCenter).build()
                    )
                } else {
                    val url = AAIAppHelper.cmsBaseUrl + activity.seatIconList["Selected"]
                    Coil.imageLoader(labelImgCenter.context).enqueue(
                        ImageRequest.Builder(labelImgCenter.context).data(url).target(labelImgCenter).build()
                    )
                }
            }

            edgeId = labelImgCenter.id
            tagName = labelImgCenter.tag.toString()
            // Must run before the map is overwritten below, because it reads the passenger's
            // previous seat from passengerSeatMap; a passenger with no mapping throws a
            // NullPointerException. For example, a passenger on seat 12 picking seat 15 leaves 15
            // in the list in place of 12.
            activity.selectedSeatList.remove(
                activity.passengerSeatMap[activity.currentPassenger.pasKey]?.seatIndex
                    ?: throw NullPointerException()
            )
            activity.selectedSeatList.add(passengerSeat.seatIndex)
            activity.passengerSeatMap[activity.currentPassenger.pasKey] = passengerSeat
            activity.seatPassengerDetailsAdapter.notifyDataSetChanged()
            activity.bookingViewModel.updateSeatForPassenger(
                activity.currentPassenger.pasKey,
                activity.args.journeyKey,
                passengerSeat.seatIndex,
                activity.args.segmentIndex,
                passengerSeat.position,
                passengerSeat.seatPrice
            )

            // Computed only after updateSeatForPassenger has recorded the replacement seat and its
            // price.
            val totalFare = activity.bookingViewModel.computeTotalSeatSelectedFareManually(
                flightKey = activity.args.journeyKey
            )

            activity.binding.textTotalFare.text =
                Utils.fareStringCreation(activity, totalFare)

            for (i in items) {
                // Seat views are found by seatIndex as the view id; here only items of type 1 are
                // made clickable and enabled again.
                if (i.type == 1) {
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isClickable =
                        true
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isEnabled =
                        true
                }
            }
            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
        // A 401 hides the loader and shows the time-out dialog, with no snackbar and no seat views
        // re-enabled.
        resource.code == 401 -> {
            Utils.sessionTimeOutDialog(activity)
            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
        else -> {
            if (resource.code == 401) {
                Utils.sessionTimeOutDialog(activity)
            }
            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
            // Other failures keep the old seat selected and re-enable the type 1 seat views.
            Utils.showSnackbar(activity, "Seat Not Blocked")
            for (i in items) {
                if (i.type == 1) {
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isClickable =
                        true
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isEnabled =
                        true
                }
            }
        }
    }
}

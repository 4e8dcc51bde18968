/*
 * Blocks a seat for the current passenger through the booking view model and then updates the seat
 * map to match the result. It reads the shared CreateViewsContext state (item, items, position,
 * seatUnitLists, labelImgCenter) and writes edgeId and tagName back into it. On success it updates
 * the icon, the selected-seat list, the passenger map, the view model and the total fare, in that
 * order. A 401 opens the session time-out dialog, and any other failure shows a snackbar.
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

private suspend fun CreateViewsContext.seatBlockAndAddSeat(
    wrapper: SeatBlockRequestWrapper,
    passengerSeat: SeatSelectionActivity.PassengerSelectedSeat
) {
    // Suspends until the block request returns, so nothing in the seat map changes before then.
    val resource = activity.bookingViewModel.blockSeatForPassengerAsync(wrapper)
    when {
        resource.status == Status.SUCCESS -> {
            // The icon is reloaded unless this label is already the recorded edgeId and its seat
            // is already selected; on a first pick edgeId is null, so it always reloads.
            if (edgeId == null || edgeId != labelImgCenter.id || !activity.selectedSeatList.contains(
                    items[item].seatIndex
                )
            ) {
                // The fare entry at position must exist and have a seatType, otherwise the !!
                // throws a NullPointerException; the match ignores case.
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
                    val url = AAIAppHelper.cmsBaseUrl + activity.seatIconList[
                        "Selected"
                    ]
                    Coil.imageLoader(labelImgCenter.context).enqueue(
                        ImageRequest.Builder(labelImgCenter.context).data(url).target(labelImgCenter).build()
                    )
                }
            }

            // Remembers this label's id and tag so the next call can tell whether the same seat
            // view is picked again.
            edgeId = labelImgCenter.id
            tagName = labelImgCenter.tag.toString()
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

            // Computed only after updateSeatForPassenger has stored this seat and its price.
            val totalFare = activity.bookingViewModel.computeTotalSeatSelectedFareManually(
                flightKey = activity.args.journeyKey
            )

            activity.binding.textTotalFare.text =
                Utils.fareStringCreation(activity, totalFare)

            // Seat views use seatIndex as their view id; only items of type 0 are made clickable
            // and enabled again.
            for (i in items) {
                if (i.type == 0) {
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isClickable =
                        true
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isEnabled =
                        true
                }
            }
            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
        // A 401 hides the loader and shows the time-out dialog without re-enabling seat views or
        // showing the snackbar.
        resource.code == 401 -> {
            Utils.sessionTimeOutDialog(activity)
            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        }
        else -> {
            if (resource.code == 401) {
                Utils.sessionTimeOutDialog(activity)
            }
            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
            // Other failures leave the selection state unchanged and re-enable the type 0 seat
            // views, as success does.
            Utils.showSnackbar(activity, "Seat Not Blocked")
            for (i in items) {
                if (i.type == 0) {
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isClickable =
                        true
                    activity.binding.seatCreationLl.findViewById<ImageView>(i.seatIndex).isEnabled =
                        true
                }
            }
        }
    }
}

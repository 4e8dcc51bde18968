/*
 * Asks the booking view model to block a seat and, if it succeeds, shows the tapped seat as
 * selected, records it for the current passenger and refreshes the total fare. State is shared
 * through SeatSelectionActivity (selectedSeatList, passengerSeatMap, currentPassenger) and through
 * the edgeId and tagName refs, which carry the last tapped view's id and tag from one call to the
 * next. Every outcome hides the loading layout. The success and generic-failure paths also
 * re-enable all type 1 seat views, but the 401 path does not.
 */
package com.drararex.AIX.view.activity

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref

// Blocks the seat and, on success, assigns it to the current passenger.
suspend fun addPassengerSeat(
    activity: SeatSelectionActivity,
    edgeId: Ref.ObjectRef<Int>,
    labelImgA: ImageView,
    items: List<AbstractItem>,
    itemIndex: Int,
    tagName: Ref.ObjectRef<String>,
    seatBlockRequestWrapper: SeatBlockRequestWrapper,
    passengerSeat: SeatSelectionActivity.PassengerSelectedSeat
) {
    val resource = activity.bookingViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper)
    if (resource.status == Status.SUCCESS) {

        // The icon is reloaded unless this same view was the last one tapped and its seat index is
        // already selected. For example, if edgeId holds 42, labelImgA.id is 42 and the item's
        // seat index is in selectedSeatList, no image request is made.
        if (edgeId.element != labelImgA.id || !activity.selectedSeatList.contains(
                items[itemIndex].getSeatIndex()
            )
        ) {
            // The icon URL is cmsBaseUrl plus a path, and the view's tag decides which path is
            // appended.
            var seatIcon = AAIAppHelper.cmsBaseUrl

            // The tag is matched ignoring case, so "vip seats" also gets the business-class icon.
            if (labelImgA.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                seatIcon += activity.selectedSeatDetails.businessClassSelectedIconHrz
                Coil.imageLoader(labelImgA.context).enqueue(
                    ImageRequest.Builder(labelImgA.context).data(seatIcon).target(labelImgA).build()
                )
            } else {
                seatIcon += activity.seatIconList["Selected"]
                Coil.imageLoader(labelImgA.context).enqueue(
                    ImageRequest.Builder(labelImgA.context).data(seatIcon).target(labelImgA).build()
                )
            }
        }
        // Saving the id and tag here lets the next call's check above compare against this view.
        edgeId.element = labelImgA.id
        tagName.element = labelImgA.tag.toString()

        activity.selectedSeatList.add(passengerSeat.seatIndex)
        // Keyed by pasKey, so a passenger's existing entry is overwritten rather than duplicated.
        activity.passengerSeatMap[activity.currentPassenger.pasKey] = passengerSeat

        activity.seatPassengerDetailsAdapter.notifyDataSetChanged()
        // This update runs before the fare computation below, which is read for the same journey
        // key.
        activity.bookingViewModel.updateSeatForPassenger(
            activity.currentPassenger.pasKey,
            activity.args.journeyKey,
            passengerSeat.seatIndex,
            activity.args.segmentIndex,
            passengerSeat.position,
            passengerSeat.seatPrice
        )
        val journey =
            activity.bookingViewModel.computeTotalSeatSelectedFareManually(activity.args.journeyKey)

        activity.binding.textTotalFare.text =
            Utils.fareStringCreation(activity, journey)
        // Seat views are found by using the seat index as the view id. A type 1 item whose index
        // matches no view yields null, and the cast then throws.
        for (item in items) {
            if (item.getType() == 1) {
                ((activity.binding.seatCreationLl.findViewById<View>(item.getSeatIndex()))
                        as ImageView).isClickable = true
                ((activity.binding.seatCreationLl.findViewById<View>(item.getSeatIndex()))
                        as ImageView).isEnabled = true
            }
        }
        activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    } else if (resource.code == 401) {
        Utils.sessionTimeOutDialog(activity)
        activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    } else {
        if (resource.code == 401) {
            Utils.sessionTimeOutDialog(activity)
        }
        activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        // A failed block changes no selection state. It only reports the failure and re-enables
        // the seats.
        Utils.showSnackbar(activity, "Seat Not Blocked")
        for (item in items) {
            if (item.getType() == 1) {
                ((activity.binding.seatCreationLl.findViewById<View>(item.getSeatIndex()))
                        as ImageView).isClickable = true
                ((activity.binding.seatCreationLl.findViewById<View>(item.getSeatIndex()))
                        as ImageView).isEnabled = true
            }
        }
    }
}

/*
 * Blocks a chosen seat for the current passenger through the view model, then brings the seat map
 * into line with the result. On success it paints the seat as selected and writes its view id and
 * tag into holders shared with the caller. It also adds the seat to selectedSeatList and
 * passengerSeatMap, stores it in the view model and shows the new total fare. A 401 result opens
 * the session timeout dialog, and any other result shows a snackbar. The loader is hidden in all
 * three branches.
 */
package com.drararex.AIX.view.activity

import android.view.View
import android.widget.ImageView

import coil.load

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlin.jvm.internal.Ref

internal suspend fun SeatSelectionActivity.blockSeat(
    edgeIdF: Ref.ObjectRef<Int?>,
    labelImgF: ImageView,
    labelNameF: List<AbstractItem>,
    i: Int,
    labelTage: Ref.ObjectRef<String?>,
    blockSeatEntity: SeatBlockRequestWrapper,
    seatLabel: SeatSelectionActivity.PassengerSelectedSeat
) {
    // Suspends until the block request returns; the result's status and code pick one of the three
    // branches below.
    val result = bookingViewModel.blockSeatForPassengerAsync(blockSeatEntity)

    if (result.status == Status.SUCCESS) {
        // only repaint when this seat isn't already the selected one
        if (edgeIdF.element == null || edgeIdF.element != labelImgF.getId() || !selectedSeatList.contains(
                labelNameF[i]
                    .seatIndex
            )
        ) {
            //seat background selected
            if (labelImgF.getTag().toString().equals("VIP Seats", ignoreCase = true) && hasSeatDetails) {
                // Views tagged "VIP Seats" get the business class selected icon only when seat
                // details were loaded; every other seat uses the "Selected" entry of seatIconList.
                labelImgF.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz) {}
            } else {
                labelImgF.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"]) {}
            }
        }

        // The caller sees these holders, so they mark this view as the last selected seat.
        // Example: a stored id of 12 on view 12, whose seat is already in selectedSeatList, skips
        // the repaint above.
        edgeIdF.element = labelImgF.getId()
        labelTage.element = labelImgF.getTag().toString()

        selectedSeatList.add(seatLabel.seatIndex)
        passengerSeatMap[currentPassenger.pasKey] = seatLabel
        seatPassengerDetailsAdapter.notifyDataSetChanged()
        bookingViewModel.updateSeatForPassenger(
            currentPassenger.pasKey,
            args.journeyKey,
            seatLabel.seatIndex,
            args.segmentIndex,
            seatLabel.position,
            seatLabel.seatPrice
        )
        // This runs after updateSeatForPassenger, so the total already includes this seat's price.
        val totalSeatSelectedFareManually = bookingViewModel.computeTotalSeatSelectedFareManually(
            args.journeyKey
        )
        binding.textTotalFare.text = Utils.fareStringCreation(
            this,
            totalSeatSelectedFareManually
        )

        /**
         * Re-enable all seats: setClickable = true
         */
        for (si in labelNameF.indices) {
            // Only items of type 1 are touched. Each is found inside seatCreationLl by using its
            // seatIndex as the view id, then made clickable and enabled.
            if (labelNameF[si].type == 1) {
                binding.seatCreationLl
                    .findViewById<ImageView>(labelNameF[si].seatIndex)
                    .isClickable = true
                binding.seatCreationLl
                    .findViewById<ImageView>(labelNameF[si].seatIndex)
                    .isEnabled = true
            }
        }

        binding.loaderSeats.myLoadingLayout.visibility = View.GONE

    } else if (result.code == 401) {
        Utils.sessionTimeOutDialog(this)
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    } else {
        if (result.code == 401) Utils.sessionTimeOutDialog(this)
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        Utils.showSnackbar(this, "Seat Not Blocked")
        // The seat views are re-enabled here too, so the user can pick another seat after a failed
        // block.
        for (si in labelNameF.indices) {
            if (labelNameF[si].type == 1) {
                binding.seatCreationLl
                    .findViewById<ImageView>(labelNameF[si].seatIndex)
                    .isClickable = true
                binding.seatCreationLl
                    .findViewById<ImageView>(labelNameF[si].seatIndex)
                    .isEnabled = true
            }
        }
    }
}

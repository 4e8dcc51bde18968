/*
 * Blocks a newly chosen seat for a passenger who already holds one, and replaces the old choice.
 * After a successful block it repaints the new seat and stores its view id and tag in the caller's
 * holders. It then swaps the passenger's old seat index for the new one in selectedSeatList,
 * updates passengerSeatMap and the view model, and redraws the total fare. A 401 result opens the
 * session timeout dialog and any other failure shows a snackbar. The loader is hidden in every
 * case.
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

internal suspend fun SeatSelectionActivity.blockSeatReplacingPrevious(
    edgeIdF: Ref.ObjectRef<Int?>,
    labelImgF: ImageView,
    labelNameF: List<AbstractItem>,
    i: Int,
    labelTage: Ref.ObjectRef<String?>,
    blockSeatEntity: SeatBlockRequestWrapper,
    seatLabel: SeatSelectionActivity.PassengerSelectedSeat
) {
    // The status and code of this suspended call decide which branch runs.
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
                labelImgF.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz) {
                }
            } else {
                labelImgF.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"]) {
                }
            }
        }

        // Shared with the caller, these holders feed the repaint check on its next call.
        edgeIdF.element = labelImgF.getId()
        labelTage.element = labelImgF.getTag().toString()

        //handle 1 seat per pax
        selectedSeatList.remove(passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!)
        // The passenger's previous index is removed just above, which needs an existing
        // passengerSeatMap entry for the current passenger. Example: moving from seat 40 to 41
        // leaves 41 in the list and drops 40.
        selectedSeatList.add(seatLabel.seatIndex)
        // Overwriting the entry before notifyDataSetChanged makes the passenger list show the new
        // seat.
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
        // The total is computed only after updateSeatForPassenger, so it prices the new seat in
        // place of the old one.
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
            // Type 1 items are looked up by seatIndex as the view id and made clickable and
            // enabled again.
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
        if (result.code == 401) {
            Utils.sessionTimeOutDialog(this)
        }
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
        Utils.showSnackbar(
            this,
            "Seat Not Blocked"
        )
        // Seats become selectable again after a failed block, and the passenger's earlier seat
        // stays recorded.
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

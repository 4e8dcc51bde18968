/*
 * Moves the current passenger to a new seat by blocking it through the view model and, on success,
 * highlights the new seat image. It then swaps the passenger's old designator for the new one in
 * selectedSeatList and passengerSeatMap. edgeId and tagName are shared with the caller and updated
 * to this view. The guest list, the guest seat in the view model and the fare text are refreshed.
 * Every branch hides the loader.
 */
package com.drararex.AIX.view.fragment

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils.fareStringCreation
import com.drararex.AIX.model.utility.Utils.sessionTimeOutDialog
import com.drararex.AIX.model.utility.Utils.showSnackbar
import kotlin.jvm.internal.Ref

// edgeId and tagName are shared with the caller and track the currently highlighted seat view
fun CheckInSeatSelectionFragment.hitSeatBlockForChangeUnit(
    seatBlockRequestWrapper: SeatBlockRequestWrapper,
    passengerSeat: CheckInSeatSelectionFragment.PassengerSelectedSeat,
    labelImgF: ImageView,
    edgeId: Ref.ObjectRef<Int?>,
    tagName: Ref.ObjectRef<String?>
) {
    lifecycle.coroutineScope.launchWhenCreated {
        checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper).also {
            if (it.status == Status.SUCCESS) {
                // Unlike the new-seat path, only the highlighted view id is checked, so any
                // different view gets the selected icon.
                if (edgeId.element != labelImgF.id) {
                    if (labelImgF.tag.toString().equals("VIP Seats", true)) {

                        labelImgF.load(
                            AAIAppHelper.getCmsBaseUrl() + selectedSeatDetails.businessClassSelectedIconHrz
                        )
                    } else {
                        labelImgF.load(
                            AAIAppHelper.getCmsBaseUrl() + seatIconList["Selected"]
                        )
                    }
                }
                edgeId.element = labelImgF.id
                tagName.element = labelImgF.tag.toString()
                // release the seat previously held by this passenger
                val designator = passengerSeatMap[currentPassenger.pasKey]?.designator
                // The old designator is read before the map entry is overwritten below, otherwise
                // the previous seat would stay in the selected list.
                selectedSeatList.remove(designator
                )
                selectedSeatList.add(passengerSeat.designator)
                passengerSeatMap[currentPassenger.pasKey] = passengerSeat


                guestAdapter.notifyDataSetChanged()

                checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)

                // The fare text shows only this seat's price, and the call throws if that price is
                // null.
                binding.textTotalFare.text =
                    fareStringCreation(
                        requireContext(), passengerSeat.price!!
                    )
                binding.loaderSeats.myLoadingLayout.isVisible = false


            } else if (it.status == Status.CODE) {
                // A 401 code opens the session-timeout dialog; no snackbar is shown in this
                // branch.
                if (it.code == 401 ?: true) activity?.sessionTimeOutDialog()
                binding.loaderSeats.myLoadingLayout.isVisible = false
            } else {
                // A 401 code opens the session-timeout dialog; the snackbar still reports the seat
                // as not blocked.
                if (it.code == 401 ?: true) activity?.sessionTimeOutDialog()
                activity?.showSnackbar("Seat Not Blocked")
                binding.loaderSeats.myLoadingLayout.isVisible = false
            }
        }
    }
}

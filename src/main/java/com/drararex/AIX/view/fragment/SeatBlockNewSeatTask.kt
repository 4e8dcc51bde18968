/*
 * Blocks a seat for the current passenger through the view model and, when it succeeds, marks the
 * tapped seat image as selected and records the seat against that passenger. The caller shares
 * edgeId and tagName, and this code rewrites them so the next tap can be compared with the seat
 * highlighted now. The seat is added to the fragment's selectedSeatList and passengerSeatMap
 * without freeing any seat the passenger already held. Every result branch hides the seat loader.
 */
package com.drararex.AIX.view.fragment

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils.fareStringCreation
import com.drararex.AIX.model.utility.Utils.sessionTimeOutDialog
import com.drararex.AIX.model.utility.Utils.showSnackbar
import kotlin.jvm.internal.Ref

// edgeId and tagName are shared with the caller and track the currently highlighted seat view
fun CheckInSeatSelectionFragment.hitNewSeatBlock(
    seatBlockRequestWrapper: SeatBlockRequestWrapper,
    passengerSeat: CheckInSeatSelectionFragment.PassengerSelectedSeat,
    labelImgA: ImageView,
    edgeId: Ref.ObjectRef<Int?>,
    tagName: Ref.ObjectRef<String?>,
    seatUnitLists: List<SeatUnits>,
    items: List<AbstractItem>,
    item: Int
) {
    // launchWhenCreated runs this block only while the fragment's lifecycle is at least CREATED,
    // so the blocking call and the view updates wait while it is below that state.
    lifecycle.coroutineScope.launchWhenCreated {
        checkInViewModel.blockSeatForPassengerAsync(seatBlockRequestWrapper).also {
            if (it.status == Status.SUCCESS) {
                // The image is only reloaded if a different view was highlighted before or this
                // seat's designator is not yet in the selected list, so tapping the current seat
                // again does not reload it.
                if (edgeId.element != labelImgA.id || !selectedSeatList.contains(
                        seatUnitLists[items[item].seatIndex].designator
                    )
                ) {
                    // A tag equal to "VIP Seats", ignoring case, picks the business-class selected
                    // icon; any other tag uses the generic "Selected" icon, both prefixed with the
                    // CMS base URL.
                    if (labelImgA.tag.toString().equals("VIP Seats", true)) {

                        labelImgA.load(
                            AAIAppHelper.getCmsBaseUrl() + selectedSeatDetails.businessClassSelectedIconHrz
                        )
                    } else {
                        labelImgA.load(
                            AAIAppHelper.getCmsBaseUrl() + seatIconList["Selected"]
                        )
                    }
                }
                // These are stored after the image check so the next call compares against this
                // view.
                edgeId.element = labelImgA.id
                tagName.element = labelImgA.tag.toString()
                selectedSeatList.add(
                    passengerSeat.designator
                )
                // Keyed by the current passenger, so a later block for the same passenger
                // overwrites this entry.
                passengerSeatMap[currentPassenger.pasKey] = passengerSeat

                guestAdapter.notifyDataSetChanged()
                checkInViewModel.updateGuestSeat(seatBlockRequestWrapper)
                // Throws if the chosen seat has no price.
                binding.textTotalFare.text =
                    fareStringCreation(requireContext(), passengerSeat.price!!)
                binding.loaderSeats.myLoadingLayout.isVisible = false
            } else if (it.status == Status.CODE) {
                // A 401 code opens the session-timeout dialog.
                if (it.code == 401 ?: true) activity?.sessionTimeOutDialog()
                binding.loaderSeats.myLoadingLayout.isVisible = false
            } else {
                // A 401 code opens the session-timeout dialog as well as showing the failure
                // snackbar below.
                if (it.code == 401 ?: true) activity?.sessionTimeOutDialog()
                activity?.showSnackbar("Seat Not Blocked")
                binding.loaderSeats.myLoadingLayout.isVisible = false
            }
        }
    }
}

/*
 * Handles a tap on one seat in a seat map. It dismisses the tap dialog and shows that seat's fare,
 * then either deselects the current passenger's own seat or asks the check-in view model to block
 * the tapped seat. Everything it reads and changes lives in the SeatTapState it is given: the
 * fragment's binding, selectedSeatList, passengerSeatMap and view model, the seat unit list and
 * the edgeId/tagName holders. On a successful block the seat's icon, the passenger's seat, the
 * guest list and the fare total are updated on the main thread; on failure a snackbar or the
 * session-timeout dialog is shown.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View
import android.widget.Toast
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * One listener is built per tapped seat label, so state and dialog always belong to that seat. The
 * seat is found in two steps: items[item].seatIndex indexes seatUnitLists, and position picks the
 * fare inside unitFare. For example, if items[item].seatIndex is 12 and position is 0, the seat is
 * seatUnitLists[12] and its fare is unitFare[0].
 */
internal class SeatTapListener(
    private val state: SeatTapState,
    private val dialog: Dialog,
) : View.OnClickListener {

    /**
     * The view argument is not used; every decision comes from state.
     */
    override fun onClick(v: View?) {
        // The dialog is closed before any branch runs, so it is gone even when the tap ends in the
        // early return below.
        dialog.dismiss()

        // If there is no fare list or no fare at this position, the fare shown is 0.0, formatted
        // after the stored currency code.
        Toast.makeText(
            state.fragment.requireContext(),
            "Seat Fare : ${Utils.getString(state.fragment.requireContext(),"CurrencyCode")}${Utils.formatPriceTwoDigitPostDecimal(state.seatUnitLists[state.items[state.item].seatIndex].unitFare?.get(state.position)?.price ?: 0.0)}",
            Toast.LENGTH_SHORT
        ).show()
        // The loader stays up until a branch hides it: the early return, or each outcome of the
        // block call.
        state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
        // A designator in selectedSeatList is already held by some passenger; only the current
        // passenger's own seat can then be acted on, by deselecting it.
        if (state.fragment.selectedSeatList.contains(state.seatUnitLists[state.items[state.item].seatIndex].designator)) {
            // The seat is taken by another passenger, so the tap does nothing more.
            if (state.fragment.passengerSeatMap[state.fragment.currentPassenger.pasKey]?.designator != state.seatUnitLists[state.items[state.item].seatIndex].designator) {
                // This return happens before bottomFixedBar is made visible, so the bar stays in
                // whatever state it was; the loader shown above is hidden again.
                state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                return
            }
            // The current passenger's stored seat has this designator, so this tap deselects the
            // passenger's own seat.
            val seat = state.fragment.PassengerSelectedSeat(
                state.items[state.item].seatIndex,
                state.item,
                state.seatUnitLists[state.items[state.item].seatIndex].designator!!,
                state.seatUnitLists[state.items[state.item].seatIndex].unitFare?.get(state.position)?.price,
                state.fragment.currentPassenger.passengerType
            )
            // The unit key comes from the passenger's stored entry in passengerSeatMap, looked up
            // through that entry's seatIndex.
            state.fragment.unSelectSeat(
                state.fragment.currentPassenger.pasKey,
                state.seatUnitLists[state.fragment.passengerSeatMap[state.fragment.currentPassenger.pasKey]!!.seatIndex].unitKey!!,
                seat
            )
            // After a deselect the shown total is reset to a fare of 0.0.
            state.fragment.binding.textTotalFare.text = Utils.fareStringCreation(
                state.fragment.requireContext(),
                0.0
            )
        } else {
            // A passenger who already has a seat is moved to the new one here; a passenger with
            // none goes to the last branch.
            if (state.fragment.passengerSeatMap.containsKey(state.fragment.currentPassenger.pasKey)) {
                val seat = state.fragment.PassengerSelectedSeat(
                    state.items[state.item].seatIndex,
                    state.item,
                    state.seatUnitLists[state.items[state.item].seatIndex].designator!!,
                    state.seatUnitLists[state.items[state.item].seatIndex].unitFare?.get(state.position)?.price,
                    state.fragment.currentPassenger.passengerType
                )

                val oldPrice = seat.price
                // The originally booked seat is found through the view model's PNR data: the
                // journey by args.journeyKey, the segment by args.segIndex, the passenger segment
                // and seat by pasKey. If any step is missing, preSelectedSeat is null.
                val withPnrData = state.fragment.checkInViewModel.withPnrData.value

                val journey = withPnrData?.data?.data?.journeys?.firstOrNull {
                    it.journeyKey == state.fragment.args.journeyKey
                }
                val segment = journey?.segments?.get(state.fragment.args.segIndex)
                val segmentData =
                    segment?.passengerSegment?.get(state.fragment.currentPassenger.pasKey)

                // With preSelectedSeat null, the comparison below cannot match, because the
                // designator was already forced non-null when the seat was built, so the plain
                // request with an empty assignment type is sent.
                val preSelectedSeat =
                    segmentData?.seats?.firstOrNull { it.passengerKey == state.fragment.currentPassenger.pasKey }
                // Picking the passenger's originally assigned seat again is sent as a pre-seat assignment
                val bookingSeatRequest = if(state.seatUnitLists[state.items[state.item].seatIndex].designator == preSelectedSeat?.unitDesignator){
                    SeatBlockRequest(
                        state.fragment.args.journeyKey,
                        Utils.getString(state.fragment.requireContext(), "CurrencyCode").toString(),
                        false,
                         "PreSeatAssignment",
                        true
                    )
                }else {
                    SeatBlockRequest(
                        state.fragment.args.journeyKey,
                        Utils.getString(state.fragment.requireContext(), "CurrencyCode").toString(),
                        false,
                        "",
                        false
                    )
                }
                // Calling toString() on a missing token gives the text "null", and that text is
                // what goes into the request.
                val anonymousToken =
                    state.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()

                val passengerKey = state.fragment.currentPassenger.pasKey
                // The unit key of the tapped seat, not of the old one, is the seat being blocked.
                val unitKey = state.seatUnitLists[state.items[state.item].seatIndex].unitKey!!

                // The same wrapper is later passed to updateModifiedGuestSeat, so what the view
                // model records matches what was sent.
                val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                    bookingSeatRequest,
                    passengerKey, unitKey, anonymousToken, seat.designator, state.fragment.args.segIndex,seat.price
                )

                // Runs on the main dispatcher so the UI updates after the suspend call need no
                // thread switch. The scope is not tied to the fragment's lifecycle; once the
                // fragment's view is gone the answer is dropped.
                MainScope().launch {

                    // This suspends until the block call answers; the code after it sees only the
                    // answer's status and code.
                    val data = state.fragment.checkInViewModel.blockSeatForPassengerAsync(
                        seatBlockRequestWrapper
                    )
                    if (state.fragment.view == null) return@launch

                    // Everything that records the new seat runs only on success; the other
                    // outcomes leave selectedSeatList and passengerSeatMap unchanged.
                    if (data.status == Status.SUCCESS) {
                        // The icon is reloaded unless this label is already the one recorded in
                        // edgeId and its designator is already selected, which means it already
                        // shows a selected icon.
                        if (state.edgeId.element == null || state.edgeId.element != state.labelImgCenter.id || !state.fragment.selectedSeatList.contains(
                                state.seatUnitLists[state.items[state.item].seatIndex].designator
                                )
                        ) {
                            // seatType is compared ignoring case; a missing unitFare, fare at
                            // position or seatType counts as a non-VIP seat.
                            if (state.seatUnitLists[state.items[state.item].seatIndex].unitFare?.get(
                                    state.position)?.seatType?.equals("VIP Seats",true) == true) {
                                    // For VIP seats the selected icon is the business-class
                                    // horizontal icon from selectedSeatDetails, joined to the CMS
                                    // base URL.
                                    val uri =
                                        AAIAppHelper.cmsBaseUrl + state.fragment.selectedSeatDetails.businessClassSelectedIconHrz

                                    // Coil loads the image in the background and sets it on
                                    // labelImgCenter when it arrives; enqueue returns at once.
                                    val imageLoader = coil.Coil.imageLoader(state.labelImgCenter.context)
                                    val request = coil.request.ImageRequest.Builder(state.labelImgCenter.context)
                                        .data(uri)
                                        .target(state.labelImgCenter)
                                        .build()

                                imageLoader.enqueue(request)
                                } else {
                                // Other seats use the icon stored under the "Selected" key of
                                // seatIconList.
                                val uri =
                                    AAIAppHelper.cmsBaseUrl + state.fragment.seatIconList["Selected"]

                                val imageLoader = coil.Coil.imageLoader(state.labelImgCenter.context)
                                val request = coil.request.ImageRequest.Builder(state.labelImgCenter.context)
                                    .data(uri)
                                    .target(state.labelImgCenter)
                                    .build()

                                imageLoader.enqueue(request)
                            }
                        }

                        // edgeId and tagName are recorded so that the check before the icon load
                        // can tell, on a later tap, that this label already shows the selected
                        // icon.
                        state.edgeId.element = state.labelImgCenter.id
                        state.tagName.element = state.labelImgCenter.tag.toString()
                        val oldSeat =
                            state.fragment.passengerSeatMap[state.fragment.currentPassenger.pasKey]?.designator
                        // The passenger's old designator is removed before the new one is added,
                        // so selectedSeatList keeps one designator per passenger and the old seat
                        // can be tapped by others again.
                        state.fragment.selectedSeatList.remove(oldSeat)
                        state.fragment.selectedSeatList.add(seat.designator)
                        // Overwriting the map entry replaces the old seat, and the passenger key
                        // stays unique.
                        state.fragment.passengerSeatMap[state.fragment.currentPassenger.pasKey] =
                            seat
                        // The guest list is refreshed after the map update so it shows the new
                        // seat.
                        state.fragment.guestAdapter.notifyDataSetChanged()
                        // The view model is told of the new seat only after the server has blocked
                        // it.
                        state.fragment.checkInViewModel.updateModifiedGuestSeat(
                            seatBlockRequestWrapper,
                            seat.position
                        )
                        // A seat with no fare price shows 0.0.
                        state.fragment.binding.textTotalFare.text = Utils.fareStringCreation(
                            state.fragment.requireContext(),
                            seat.price ?: 0.0
                        )
                        // The loader is hidden only after every UI update for the new seat is
                        // done.
                        state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else if (data.code != 401 && data.code != null) {
                        if (data.code == 401 || data.code == null) {
                            Utils.sessionTimeOutDialog(state.fragment.requireActivity())
                        }
                        // Any non-success with a code other than 401 ends here with a "Seat Not
                        // Blocked" message.
                        Utils.showSnackbar(state.fragment.requireActivity(), "Seat Not Blocked")
                        state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else {
                        // A 401 code, or no code at all, is treated as an expired session.
                        Utils.sessionTimeOutDialog(state.fragment.requireActivity())
                        state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }
                }
            } else {
                // First seat for this passenger: the request is built exactly as in the reseat
                // branch.
                val seat = state.fragment.PassengerSelectedSeat(
                    state.items[state.item].seatIndex,
                    state.item,
                    state.seatUnitLists[state.items[state.item].seatIndex].designator!!,
                    state.seatUnitLists[state.items[state.item].seatIndex].unitFare?.get(state.position)?.price,
                    state.fragment.currentPassenger.passengerType
                )

                val oldPrice = seat.price
                val withPnrData = state.fragment.checkInViewModel.withPnrData.value

                val journey = withPnrData?.data?.data?.journeys?.firstOrNull {
                    it.journeyKey == state.fragment.args.journeyKey
                }
                val segment = journey?.segments?.get(state.fragment.args.segIndex)
                val segmentData =
                    segment?.passengerSegment?.get(state.fragment.currentPassenger.pasKey)

                val preSelectedSeat =
                    segmentData?.seats?.firstOrNull { it.passengerKey == state.fragment.currentPassenger.pasKey }

                // As above, choosing the passenger's originally booked seat again is sent as a
                // "PreSeatAssignment" request.
                val bookingSeatRequest = if(state.seatUnitLists[state.items[state.item].seatIndex].designator == preSelectedSeat?.unitDesignator){
                    SeatBlockRequest(
                        state.fragment.args.journeyKey,
                        Utils.getString(state.fragment.requireContext(), "CurrencyCode").toString(),
                        false,
                        "PreSeatAssignment",
                        true
                    )
                }else {
                    SeatBlockRequest(
                        state.fragment.args.journeyKey,
                        Utils.getString(state.fragment.requireContext(), "CurrencyCode").toString(),
                        false,
                        "",
                        false
                    )
                }
                val anonymousToken =
                    state.fragment.checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()

                val passengerKey = state.fragment.currentPassenger.pasKey
                val unitKey = state.seatUnitLists[state.items[state.item].seatIndex].unitKey!!

                val seatBlockRequestWrapper = SeatBlockRequestWrapper(
                    bookingSeatRequest,
                    passengerKey, unitKey, anonymousToken, seat.designator, state.fragment.args.segIndex,seat.price
                )

                // Same main-thread launch and view check as the reseat branch.
                MainScope().launch {

                    val data = state.fragment.checkInViewModel.blockSeatForPassengerAsync(
                        seatBlockRequestWrapper
                    )
                    if (state.fragment.view == null) return@launch

                    if (data.status == Status.SUCCESS) {
                        // Same check as in the reseat branch: the icon load is skipped only when
                        // this label already shows the selected icon.
                        if (state.edgeId.element == null || state.edgeId.element != state.labelImgCenter.id || !state.fragment.selectedSeatList.contains(
                                state.seatUnitLists[state.items[state.item].seatIndex].designator)) {
                            if (state.seatUnitLists[state.items[state.item].seatIndex].unitFare?.get(
                                state.position)?.seatType?.equals("VIP Seats",true) == true) {
                                val uri =
                                    AAIAppHelper.cmsBaseUrl + state.fragment.selectedSeatDetails.businessClassSelectedIconHrz

                                val imageLoader = coil.Coil.imageLoader(state.labelImgCenter.context)
                                val request = coil.request.ImageRequest.Builder(state.labelImgCenter.context)
                                    .data(uri)
                                    .target(state.labelImgCenter)
                                    .build()

                                imageLoader.enqueue(request)
                            } else {
                                val uri =
                                    AAIAppHelper.cmsBaseUrl + state.fragment.seatIconList["Selected"]

                                val imageLoader = coil.Coil.imageLoader(state.labelImgCenter.context)
                                val request = coil.request.ImageRequest.Builder(state.labelImgCenter.context)
                                    .data(uri)
                                    .target(state.labelImgCenter)
                                    .build()

                                imageLoader.enqueue(request)
                            }
                        }

                        state.edgeId.element = state.labelImgCenter.id
                        state.tagName.element = state.labelImgCenter.tag.toString()
                        // The passenger had no seat, so nothing is removed from selectedSeatList
                        // before the add.
                        state.fragment.selectedSeatList.add(seat.designator)
                        state.fragment.passengerSeatMap[state.fragment.currentPassenger.pasKey] =
                            seat
                        state.fragment.guestAdapter.notifyDataSetChanged()
                        state.fragment.checkInViewModel.updateModifiedGuestSeat(
                            seatBlockRequestWrapper,
                            seat.position
                        )
                        state.fragment.binding.textTotalFare.text = Utils.fareStringCreation(
                            state.fragment.requireContext(),
                            seat.price ?: 0.0
                        )
                        state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else if (data.code != 401 && data.code != null) {
                        if (data.code == 401 || data.code == null) {
                            Utils.sessionTimeOutDialog(state.fragment.requireActivity())
                        }
                        // Non-success with a code other than 401 gives a "Seat Not Blocked"
                        // message.
                        Utils.showSnackbar(state.fragment.requireActivity(), "Seat Not Blocked")
                        state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    } else {
                        // A 401 code, or a missing code, shows the session-timeout dialog.
                        Utils.sessionTimeOutDialog(state.fragment.requireActivity())
                        state.fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                    }
                }
            }
        }
        // This runs as soon as a block call is launched, before its answer arrives, and also after
        // a deselect; only the early return for another passenger's seat skips it.
        state.fragment.binding.bottomFixedBar.visibility = View.VISIBLE
    }

}

package com.drararex.AIX.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.launch

class BookingViewModel : ViewModel() {
    private val listOfPassengers = MutableLiveData<ArrayList<PassengerDetails>>()

    fun deselectSeat(seatDeselectRequest: SeatDeselectRequest) {
        viewModelScope.launch {
            try {
                val response = bookingRepository.deselectSeat(seatDeselectRequest)
                // Errors are only printed; no state changes on success or failure.
                println(response.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun copyAllSeats(searchState: CalendarSelectionState = CalendarSelectionState.ONWARD, context: Context) {
        val journeyKey = onwardSelectedFlight.value?.flightData?.journey?.journeyKey
        val returnJourneyKey = returnSelectedFlight.value?.flightData?.journey?.journeyKey
        if (searchState == CalendarSelectionState.RETURN) {
            returnJourneyKey?.let { journeyKey ->
                returnSelectedFlight.value?.flightData?.journey?.segments?.let { segment ->
                            for (i in segment.indices) {
                                // In the RETURN state every return segment, segment 0 included,
                                // goes through copySecondary, which copies the segment 0 seat onto
                                // it.
                                copySecondary(  i,context)
                            }

                }
            }
        } else {
            // for ONWARD
            if (this.searchState.value == CalendarSelectionState.ONWARD) {
                onwardSelectedFlight.value?.flightData?.journey?.segments?.let { segment ->
                    for (i in segment.indices) {
                        // Segment 0 is the source of the copy, so only segments 1 and up receive
                        // seats.
                        if (i != 0) journeyKey?.let { copySeats(it, i,context = context) }
                    }
                }
            }
            // for if Return selected
            if (this.searchState.value == CalendarSelectionState.RETURN) {
                returnJourneyKey?.let { journeyKey ->
                    returnSelectedFlight.value?.flightData?.journey?.segments?.let { segment ->
                        for (i in segment.indices) {
                            if (i != 0) {
                                copySeats(journeyKey, i,context = context)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun copySecondary(
        segmentIndex: Int,
        context: Context
    ) {
        // An absent return journey key becomes an empty key, so the seat map lookup simply finds
        // nothing.
        val journeyKey = (returnSelectedFlight.value?.flightData?.journey?.journeyKey ?: "").toString()
        val seatMap = bookingRepository.seatMapChart[journeyKey]?.get(segmentIndex)?.seatMap
        val findUnit = seatUnitFinder(seatMap)

        val createSeatBlockRequestWrapper: (
            passengerKey: String,
            seatIndex: Int,
            unitKey: String
        ) -> SeatBlockRequestWrapper = { passengerKey, seatIndex, unitKey ->
            val seatBlockRequest = SeatBlockRequest(
                journeyKey,
                Utils.getString(context, "CurrencyCode").toString()
            )
            SeatBlockRequestWrapper(seatBlockRequest, passengerKey, unitKey, navToken ?: "")
        }

        // Infants are skipped because they are given no seat of their own.
        for (pax in bookingRepository.listOfPassengers) {
            if (pax.passengerType == PassengerType.INFANT) continue
            // Only a seat stored on segment 0 of the return journey is copied; passengers without
            // one are skipped.
            val primarySeat = pax.selectedSeats.find { seat ->
                seat.journeyKey == journeyKey && seat.segmentIndex == 0
            } ?: continue
            // The seat index from segment 0 is looked up on this segment's map; a passenger whose
            // index has no unit there, or whose unit is not assignable, keeps their existing seat.
            val unit = findUnit(primarySeat.seatIndex) ?: continue
            if (!unit.assignable) continue

            blockSeatForPassenger(
                createSeatBlockRequestWrapper(
                    pax.passengerKey,
                    primarySeat.seatIndex,
                    unit.unitKey!!
                )
            )
            pax.selectedSeats.find { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
                ?.let {
                    pax.selectedSeats.remove(it)
                }
            pax.selectedSeats.add(
                SelectedSeat(
                    journeyKey,
                    segmentIndex,
                    seatIndex = primarySeat.seatIndex,
                    appPosIndex = primarySeat.appPosIndex,
                    price = unit.unitFare?.get(0)?.price
                )
            )
        }
        // Publishing the shared passenger list lets observers redraw once, after every passenger
        // has been updated.
        listOfPassengers.value = bookingRepository.listOfPassengers
    }

    private fun copySeats(
        journeyKey: String,
        segmentIndex: Int,
        isCopyClicked: Boolean = false,
        context: Context
    ) {
        val seatMap = bookingRepository.seatMapChart[journeyKey]?.get(segmentIndex)?.seatMap
        val findUnit = seatUnitFinder(seatMap)

        val createSeatBlockRequestWrapper: (
            passengerKey: String,
            seatIndex: Int,
            unitKey: String
        ) -> SeatBlockRequestWrapper = { passengerKey, seatIndex, unitKey ->
            val seatBlockRequest = SeatBlockRequest(
                journeyKey, Utils.getString(context, "CurrencyCode").toString()
            )
            SeatBlockRequestWrapper(seatBlockRequest, passengerKey, unitKey, navToken ?: "")
        }
        bookingRepository.listOfPassengers
        for (pax in bookingRepository.listOfPassengers) {
            if (pax.passengerType == PassengerType.INFANT) continue
            // get primary seat from user
            if (pax.selectedSeats.size < 1) continue
            // Outside RETURN the first stored seat is the source whatever its journey or segment,
            // so the order of selectedSeats decides what gets copied.
            var primarySeat = pax.selectedSeats[0]
            if (searchState.value == CalendarSelectionState.RETURN) {
                // In the RETURN state the source seat is this journey's first stored seat; the !!
                // throws if the passenger has no seat on this journey, even when seats exist on
                // other journeys.
                primarySeat = pax.selectedSeats.firstOrNull { seat -> seat.journeyKey == journeyKey }!!
            }
            // this make assignable checks for the seat user want to copy is allowed or not
            val unit = findUnit(primarySeat.seatIndex) ?: continue
            val isReservedOrCheckedIn =
                unit.availability == "Reserved" || unit.availability == "CheckedIn"
            // A seat that is not assignable, or that is Reserved or CheckedIn, is skipped, and
            // copySeatsClicked is set to record that at least one copy failed.
            if (!unit.assignable || isReservedOrCheckedIn) {
                // mark that a seat could not be copied
                copySeatsClicked = true; continue
            }

            // The fare row is matched by passenger key and falls back to row 0 when none matches,
            // so the price may be another passenger's fare; unitFare being null throws here.
            val index =
                unit.unitFare!!.indices.find { unit.unitFare[it].passengerKey == pax.passengerKey }
                    ?: 0
            // The block request is sent before the local list changes, but its outcome is not
            // checked, so the local seat is recorded even if blocking fails.
            blockSeatForPassenger(
                createSeatBlockRequestWrapper(
                    pax.passengerKey, primarySeat.seatIndex, unit.unitKey ?: ""
                )
            )
            // Any seat already stored for this journey and segment is removed first, so each
            // passenger keeps at most one seat per segment after the copy.
            pax.selectedSeats.find { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
                ?.let {
                    pax.selectedSeats.remove(it)
                }
            pax.selectedSeats.add(
                SelectedSeat(
                    journeyKey,
                    segmentIndex,
                    seatIndex = primarySeat.seatIndex,
                    appPosIndex = primarySeat.appPosIndex,
                    price = unit.unitFare[index].price
                )
            )
        }
        listOfPassengers.value = bookingRepository.listOfPassengers
    }

}

package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.CalendarSelectionState

class BookingViewModel : ViewModel() {

    /** Calendar screen onward/return flight selection related variables **/
    val onwardSelectedFlight: MutableLiveData<SelectedFlight> = MutableLiveData()
    val returnSelectedFlight: MutableLiveData<SelectedFlight> = MutableLiveData()

    /**
     * Returns an empty string, not null, when no flight is selected for the given leg or any link
     * in the chain is null, so callers can bind the result directly.
     */
    fun computeJourneyKey(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD ->
                onwardSelectedFlight.value?.flightData?.journey?.journeyKey ?: ""
            CalendarSelectionState.RETURN ->
                returnSelectedFlight.value?.flightData?.journey?.journeyKey ?: ""
        }
    }

    /**
     * Passes the designator's departure value through unchanged, with no formatting; an empty
     * string means nothing is selected.
     */
    fun computeFlightDepartureTime(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD ->
                onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            CalendarSelectionState.RETURN ->
                returnSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
        }
    }

    /**
     * Same contract as the departure time: the raw arrival value, or an empty string when
     * unavailable.
     */
    fun computeFlightArrivalTime(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD ->
                onwardSelectedFlight.value?.flightData?.journey?.designator?.arrival ?: ""
            CalendarSelectionState.RETURN ->
                returnSelectedFlight.value?.flightData?.journey?.designator?.arrival ?: ""
        }
    }

    /**
     * Leg-specific formatting lives in the two private builders below, so the onward and return
     * strings can differ.
     */
    fun computeFlightNumber(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> getOnwardFlightNo()
            CalendarSelectionState.RETURN -> getReturnFlightNo()
        }
    }

    // Builds "<carrier> <number>" for the first segment, followed by the numbers of connecting segments
    private fun getOnwardFlightNo(): String {
        val size = onwardSelectedFlight.value?.flightData?.journey?.segments?.size ?: 0
        // The carrier code appears only once, before the first number. For segments XX 101 and XX
        // 202 this gives "XX 101, 202".
        var flightNo = if (size < 2) {
            val identifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}"
        } else {
            val identifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}, ${secondIdentifier?.identifier}"
        }
        // A three-segment journey replaces the two-segment string built above. With four or more
        // segments, only the first two numbers are shown.
        if (onwardSelectedFlight.value?.flightData?.journey?.segments?.size == 3) {
            val identifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            val thirdIdentifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(2)?.identifier
            flightNo = "${identifier?.carrierCode} ${identifier?.identifier}, " +
                    "${secondIdentifier?.identifier}, ${thirdIdentifier?.identifier}"
        }
        return flightNo
    }

    // Builds "<carrier> <number>" for the first segment, followed by the numbers of connecting segments
    private fun getReturnFlightNo(): String {
        val size = returnSelectedFlight.value?.flightData?.journey?.segments?.size ?: 0
        var flightNo = if (size < 2) {
            val identifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}"
        } else {
            val identifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}, " + " ${secondIdentifier?.identifier}"
        }
        // Mirrors the onward three-segment override, keeping the extra space after each comma,
        // e.g. "XX 101,  202,  303".
        if (returnSelectedFlight.value?.flightData?.journey?.segments?.size == 3) {
            val identifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            val thirdIdentifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(2)?.identifier
            flightNo = "${identifier?.carrierCode} ${identifier?.identifier}, " +
                    " ${secondIdentifier?.identifier}, " + " ${thirdIdentifier?.identifier}"
        }
        return flightNo
    }
}

/*
 * Checks the flight-results comparators against three flights whose fare, departure, arrival,
 * duration and stop count each give one clear order, written as a string of journey keys. Every
 * pair of comparators for the same sort must produce the same string. The descending ones must
 * produce its reverse, except for stops, where only the one-stop flight's place is checked.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.flightSearch.FareDetails
import org.junit.Assert.assertEquals
import org.junit.Test

/** The orders the sort arrows of the flight results (FlightSearchFragment.sortPer*) rest on. */
class FlightSortComparatorsTest {

    /**
     * The first Designator argument is the arrival and the second the departure, while key becomes
     * journeyKey and fare the first FareDetails value.
     */
    private fun flight(key: String, dep: String, arr: String, fare: Double, stops: Int = 0) = FlightData(
        Journey(Designator("2030-01-10T$arr:00", "2030-01-10T$dep:00", "BOM", "DEL"), listOf(), "NonStop", key, false, listOf(), stops),
        FareDetails(fare, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "", "", "", "", "", "", "", "", "", "", "", "")
    )

    // A: 06:10-08:20 (2h10, 5200), B: 13:45-16:00 (2h15, 4800), C: 20:30-21:40 (1h10, 6100, 1 stop)
    private val flights = listOf(
        flight("A", "06:10", "08:20", 5200.0), flight("B", "13:45", "16:00", 4800.0),
        flight("C", "20:30", "21:40", 6100.0, stops = 1)
    )

    /**
     * sortedWith is stable, so flights that compare equal keep their list order A, B, C.
     */
    private fun keys(c: Comparator<FlightData>) = flights.sortedWith(c).joinToString("") { it.journey.journeyKey }

    @Test
    fun priceSortsByEconomyFareBothWays() {
        // The fares are B 4800 < A 5200 < C 6100, which gives BAC ascending and CAB descending.
        assertEquals("BAC", keys(FareEconomyAscComparator()))
        assertEquals("BAC", keys(FareEconomyComparator()))
        assertEquals("CAB", keys(FareEconomyDescComparator()))
        assertEquals("CAB", keys(FareEconomyDescComparator2()))
    }

    @Test
    fun departureAndArrivalSortByTimeBothWays() {
        // Departures 06:10 < 13:45 < 20:30 and arrivals 08:20 < 16:00 < 21:40 both give ABC, so
        // one order checks both times.
        assertEquals("ABC", keys(DepartureAscComparator()))
        assertEquals("ABC", keys(DepartureAscComparator2()))
        assertEquals("CBA", keys(DepartureDescComparator()))
        assertEquals("CBA", keys(DepartureDescComparator2()))
        assertEquals("ABC", keys(ArrivalAscComparator()))
        assertEquals("ABC", keys(ArrivalAscComparator2()))
        assertEquals("CBA", keys(ArrivalDescComparator()))
        assertEquals("CBA", keys(ArrivalDescComparator2()))
    }

    @Test
    fun durationSortsByArrivalMinusDepartureBothWays() {
        // The durations are C 70 min < A 130 < B 135, and only 5 minutes separate A from B.
        assertEquals("CAB", keys(DurationAscComparator()))
        assertEquals("CAB", keys(DepartureArrivalComparator()))
        assertEquals("BAC", keys(DurationDescComparator()))
        assertEquals("BAC", keys(DurationDescComparator2()))
    }

    @Test
    fun stopsPutNonStopFirst() {
        // Only C has a stop, so A and B tie here and just C's place is asserted: last when
        // ascending, first when descending.
        assertEquals("C", keys(FlightDataStopsComparator1()).takeLast(1))
        assertEquals("C", keys(FlightDataStopsComparator2()).takeLast(1))
        assertEquals("C", keys(StopsAscComparator()).takeLast(1))
        assertEquals("C", keys(StopsDescComparator()).take(1))
    }
}

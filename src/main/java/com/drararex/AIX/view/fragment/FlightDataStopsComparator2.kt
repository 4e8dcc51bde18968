/*
 * Sorts FlightData in ascending order of journey stop count.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData

import java.util.Comparator

class FlightDataStopsComparator2 : Comparator<FlightData> {
    override fun compare(o1: FlightData, o2: FlightData): Int {
        // Comparing 2 stops with 1 stop gives a positive result, so o2 sorts first.
        return compareValues(o1.journey.stops, o2.journey.stops)
    }
}

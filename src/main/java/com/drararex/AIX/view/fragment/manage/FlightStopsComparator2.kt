/*
 * Orders items by journey stop count, fewest first; a non-FlightData item throws
 * ClassCastException.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData

class FlightStopsComparator2<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as FlightData).journey.stops,
            (o2 as FlightData).journey.stops
        )
    }
}

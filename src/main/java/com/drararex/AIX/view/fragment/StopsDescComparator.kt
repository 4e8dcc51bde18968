/*
 * Sorts flights by journey.stops, most stops first.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import java.util.Comparator
import kotlin.comparisons.compareValues

class  StopsDescComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // o2's stop count is passed first, which reverses the ascending order.
        return compareValues((o2 as FlightData).journey.stops,
            (o1 as FlightData).journey.stops)
    }
}

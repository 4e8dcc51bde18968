/*
 * Sorts FlightData items so the latest parsed departure comes first, casting each element to
 * FlightData.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator

class DepartureDescComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val departureTime1 = Utils.parseISODate((o1 as FlightData).journey.designator?.departure ?: "")
        val departureTime2 = Utils.parseISODate((o2 as FlightData).journey.designator?.departure ?: "")
        // The swapped arguments give a positive result when o1 departs earlier, so o1 sorts after
        // o2.
        return compareValues(departureTime2, departureTime1)
    }
}

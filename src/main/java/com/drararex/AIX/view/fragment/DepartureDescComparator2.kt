/*
 * Sorts flights by parsed departure time in descending order, so the latest departure comes first.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator
import kotlin.comparisons.compareValues

class DepartureDescComparator2<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // o2 is passed first, which reverses the ascending order; a missing departure is parsed as
        // an empty string.
        return compareValues(Utils.parseISODate((o2 as FlightData).journey.designator?.departure
                ?: ""), Utils.parseISODate(((o1 as FlightData).journey.designator?.departure
                ?: "")))
    }
}

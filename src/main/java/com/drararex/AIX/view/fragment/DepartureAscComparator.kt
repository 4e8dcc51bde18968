/*
 * Sorts flights by parsed departure time in ascending order, so the earliest departure comes
 * first.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator
import kotlin.comparisons.compareValues

class DepartureAscComparator<T> : Comparator<T> {


    override fun compare(o1: T, o2: T): Int {
        // Both items are cast to FlightData, so any other type throws; a missing designator or
        // departure is parsed as an empty string.
        return compareValues(Utils.parseISODate((o1 as FlightData).journey.designator?.departure ?: ""), Utils.parseISODate(((o2 as FlightData).journey.designator?.departure
            ?: "")
        )
        )

    }
}

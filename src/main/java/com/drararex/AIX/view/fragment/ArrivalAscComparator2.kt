/*
 * Sorts flights by parsed arrival time in ascending order, so the earliest arrival comes first.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator
import kotlin.comparisons.compareValues

class ArrivalAscComparator2<T> : Comparator<T> {


    override fun compare(o1: T, o2: T): Int {
        // Both items are cast to FlightData, so any other type throws; a missing designator or
        // arrival is parsed as an empty string.
        return compareValues(Utils.parseISODate((o1 as FlightData).journey.designator?.arrival ?: ""), Utils.parseISODate(((o2 as FlightData).journey.designator?.arrival
            ?: "")
        )
        )

    }
}

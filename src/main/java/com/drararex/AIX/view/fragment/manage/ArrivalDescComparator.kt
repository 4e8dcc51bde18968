/*
 * Sorts FlightData items by parsed arrival time, latest first.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator

class ArrivalDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val arrivalData1 = Utils.parseISODate((o1 as FlightData).journey.designator?.arrival ?: "")
        val arrivalData2 = Utils.parseISODate((o2 as FlightData).journey.designator?.arrival ?: "")
        // Passing the second item's value first reverses the natural order, so a 14:00 arrival
        // sorts ahead of a 09:00 one.
        return compareValues(arrivalData2, arrivalData1)
    }
}

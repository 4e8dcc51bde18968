/*
 * Sorts FlightData items by parsed arrival time, earliest first.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator

class ArrivalAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Every element must be a FlightData or the cast throws, and a null designator or arrival
        // is passed to the parser as an empty string.
        val arrivalData1 = Utils.parseISODate((o1 as FlightData).journey.designator?.arrival ?: "")
        val arrivalData2 = Utils.parseISODate((o2 as FlightData).journey.designator?.arrival ?: "")
        return compareValues(arrivalData1, arrivalData2)
    }
}

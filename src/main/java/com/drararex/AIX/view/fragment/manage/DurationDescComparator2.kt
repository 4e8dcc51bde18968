/*
 * Sorts FlightData items by trip length, longest first. The length is the arrival minus the
 * departure, both parsed from designator strings, and null strings are parsed as empty strings.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator

class DurationDescComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val arrivalData1 = Utils.parseISODate((o1 as FlightData).journey.designator?.arrival ?: "")
        val departureData1 = Utils.parseISODate((o1 as FlightData).journey.designator?.departure ?: "")
        // The span for o1 is its arrival time minus its departure time, so 22:00 to 23:30 gives
        // ninety minutes.
        val duration1 = arrivalData1.time - departureData1.time

        val arrivalData2 = Utils.parseISODate((o2 as FlightData).journey.designator?.arrival ?: "")
        val departureData2 = Utils.parseISODate((o2 as FlightData).journey.designator?.departure ?: "")
        val duration2 = arrivalData2.time - departureData2.time

        // Because the arguments are swapped, a longer span for o2 gives a positive result, which
        // places o2 before o1.
        return compareValues(duration2, duration1)
    }
}

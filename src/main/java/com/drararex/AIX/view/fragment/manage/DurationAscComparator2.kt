/*
 * Sorts FlightData items by trip length, shortest first. The length is the arrival minus the
 * departure, both parsed from the designator strings, and null strings are parsed as empty
 * strings.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator

class DurationAscComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val arrivalData1 = Utils.parseISODate((o1 as FlightData).journey.designator?.arrival ?: "")
        val departureData1 = Utils.parseISODate((o1 as FlightData).journey.designator?.departure ?: "")
        // For o1, an 08:00 departure and a 09:15 arrival give an elapsed span of one hour and
        // fifteen minutes.
        val duration1 = arrivalData1.time - departureData1.time

        val arrivalData2 = Utils.parseISODate((o2 as FlightData).journey.designator?.arrival ?: "")
        val departureData2 = Utils.parseISODate((o2 as FlightData).journey.designator?.departure ?: "")
        val duration2 = arrivalData2.time - departureData2.time

        // A smaller span for o1 gives a negative result, which keeps o1 ahead of o2.
        return compareValues(duration1, duration2)
    }
}

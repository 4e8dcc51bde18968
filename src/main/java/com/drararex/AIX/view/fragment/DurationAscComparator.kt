/*
 * Sorts flights by trip length, shortest first, where each length is the parsed arrival time minus
 * the parsed departure time.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator
import kotlin.comparisons.compareValues

class  DurationAscComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // For a departure .time of 1000 and an arrival .time of 4000, t1 is 3000; missing strings
        // are parsed as empty strings.
        var t1 = Utils.parseISODate((o1 as FlightData).journey.designator?.arrival ?:"").time - Utils.parseISODate((o1!!).journey.designator?.departure ?: "").time
        var t2 = Utils.parseISODate((o2 as FlightData).journey.designator?.arrival ?:"").time - Utils.parseISODate((o2!!).journey.designator?.departure ?: "").time


        return compareValues(t1,t2)
    }
}

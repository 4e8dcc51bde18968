/*
 * Sorts flights by trip length, longest first, where each length is the parsed arrival time minus
 * the parsed departure time.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator
import kotlin.comparisons.compareValues

class  DurationDescComparator2<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // t1 comes from o2 and t2 from o1, so the order is reversed; for lengths 3000 and 5000,
        // the 5000 flight sorts first.
        var t1 = Utils.parseISODate((o2 as FlightData).journey.designator?.arrival ?:"").time - Utils.parseISODate((o2!!).journey.designator?.departure ?: "").time
        var t2 = Utils.parseISODate((o1 as FlightData).journey.designator?.arrival ?:"").time - Utils.parseISODate((o1!!).journey.designator?.departure ?: "").time


        return compareValues(t1,t2)
    }
}

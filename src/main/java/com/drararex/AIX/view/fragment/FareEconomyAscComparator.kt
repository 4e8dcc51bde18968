/*
 * Sorts flights by fareDetails.fareEconomy, lowest fare first.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import java.util.Comparator
import kotlin.comparisons.compareValues

class  FareEconomyAscComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Both items are cast to FlightData, so any other element type throws.
        return compareValues((o1 as FlightData).fareDetails.fareEconomy,
            (o2 as FlightData).fareDetails.fareEconomy)
    }
}

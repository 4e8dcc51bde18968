/*
 * Sorts FlightData items by economy fare, highest first, casting each element to FlightData.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import java.util.Comparator

class FareDescComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val fare1 = (o1 as FlightData).fareDetails.fareEconomy
        val fare2 = (o2 as FlightData).fareDetails.fareEconomy
        // Swapping the arguments reverses ascending order, so larger economy fares move to the
        // front.
        return compareValues(fare2, fare1)
    }
}

/*
 * Sorts flights by fareDetails.fareEconomy, highest fare first.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import java.util.Comparator
import kotlin.comparisons.compareValues

class  FareEconomyDescComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // o2's fare is passed first, which reverses the ascending order.
        return compareValues((o2 as FlightData).fareDetails.fareEconomy,
            (o1 as FlightData).fareDetails.fareEconomy)
    }
}

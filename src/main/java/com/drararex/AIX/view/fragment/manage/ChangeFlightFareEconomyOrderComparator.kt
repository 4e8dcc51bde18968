/*
 * Sorts FlightData items by ascending economy fare from their fare details.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import java.util.Comparator
import kotlin.comparisons.compareValues

class ChangeFlightFareEconomyOrderComparator<T> : Comparator<T>
{
    /**
     * compareValues places a null fare first, and any argument that is not a FlightData throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (a as FlightData).fareDetails.fareEconomy,
        (b as FlightData).fareDetails.fareEconomy
    )
}

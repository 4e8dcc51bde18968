/*
 * Sorts FlightData items by ascending arrival time, parsed from the journey designator.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils
import java.util.Comparator
import kotlin.comparisons.compareValues

class ChangeFlightArrivalComparator<T> : Comparator<T>
{

    /**
     * A missing designator or arrival is parsed from an empty string, and any argument that is not
     * a FlightData throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        Utils.parseISODate((a as FlightData).journey.designator?.arrival ?: ""),
        Utils.parseISODate((b as FlightData).journey.designator?.arrival ?: "")
    )
}

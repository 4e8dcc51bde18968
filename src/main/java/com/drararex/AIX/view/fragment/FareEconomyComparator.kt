/*
 * Sorts FlightData elements by economy fare, ascending; other element types throw
 * ClassCastException.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData

class FareEconomyComparator<T> : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as FlightData).fareDetails.fareEconomy,(b as FlightData).fareDetails.fareEconomy)
}

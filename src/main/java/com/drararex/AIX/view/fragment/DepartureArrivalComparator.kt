/*
 * Sorts FlightData elements by journey duration, shortest first; any other element type fails the
 * cast with ClassCastException.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.Utils

// Orders flights by duration (arrival minus departure); missing times parse as "".
class DepartureArrivalComparator<T> : java.util.Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val durationA = Utils.parseISODate((a as FlightData).journey.designator?.arrival?:"").time - Utils.parseISODate((a as FlightData).journey.designator?.departure?:"").time
        val durationB = Utils.parseISODate((b as FlightData).journey.designator?.arrival?:"").time - Utils.parseISODate((b as FlightData).journey.designator?.departure?:"").time
        // compareValues gives a negative result when flight a is shorter, e.g. durations 90 and
        // 120 put a first.
        return compareValues(durationA,durationB)
    }
}

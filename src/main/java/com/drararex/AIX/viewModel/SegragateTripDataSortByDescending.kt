/*
 * Same comparison as the ascending sorter with its arguments swapped, so it orders by flightDate
 * descending and puts null dates last.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import kotlin.comparisons.compareValues

class SegragateTripDataSortByDescending<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as CustomerNumberResponseItem).flightDate, (o1 as CustomerNumberResponseItem).flightDate)
}

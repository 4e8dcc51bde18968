/*
 * Orders CustomerNumberResponseItem objects by flightDate ascending via compareValues, which puts
 * null dates first; any other element type fails the cast.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import kotlin.comparisons.compareValues

class SegragateTripDataSortBy<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as CustomerNumberResponseItem).flightDate, (o2 as CustomerNumberResponseItem).flightDate)
}

/*
 * Groups three non-null totals typed Any, so readers must check or cast each one.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddOnTotalsC(
    val activities: Any,
    val car: Any,
    val hotel: Any
)

/*
 * Holds add-on totals as untyped values, so callers must check or cast them.
 */
package com.drararex.AIX.model.entity.splitBooking

data class AddOnTotals(
    val activities: Any,
    val car: Any,
    val hotel: Any
)

/*
 * Holds three untyped values for activities, car and hotel; none may be null.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrAddOnTotals(
    val activities: Any,
    val car: Any,
    val hotel: Any
)

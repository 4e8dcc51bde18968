/*
 * Activities, car and hotel are typed Any, so each accepts any non-null value.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrAddOnTotals(
    val activities: Any,
    val car: Any,
    val hotel: Any
)

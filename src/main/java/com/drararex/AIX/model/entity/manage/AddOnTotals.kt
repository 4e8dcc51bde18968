/*
 * Data holder grouping three totals; every field is typed Any and needs casting before use.
 */
package com.drararex.AIX.model.entity.manage

data class AddOnTotals(
    val activities: Any,
    val car: Any,
    val hotel: Any
)

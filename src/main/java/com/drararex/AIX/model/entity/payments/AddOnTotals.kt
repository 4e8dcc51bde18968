/*
 * Holds activities, car and hotel totals typed Any, so any non-null value fits.
 */
package com.drararex.AIX.model.entity.payments

data class AddOnTotals(
        val activities: Any,
        val car: Any,
        val hotel: Any
)

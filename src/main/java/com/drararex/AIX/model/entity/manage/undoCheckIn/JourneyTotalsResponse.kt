/*
 * Holds untyped, nullable amount, points, tax and discount totals.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class JourneyTotalsResponse(
    val totalAmount: Any? = null,
    val totalPoints: Any? = null,
    val totalTax: Any? = null,
    val totalDiscount: Any? = null,
)

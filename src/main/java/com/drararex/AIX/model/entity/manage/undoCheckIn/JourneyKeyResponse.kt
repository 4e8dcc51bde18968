/*
 * Pairs a journey key with nullable amount, points, tax and discount totals.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class JourneyKeyResponse(
    val journeyKey: String? = null,
    val totalAmount: Any? = null,
    val totalPoints: Any? = null,
    val totalTax: Any? = null,
    val totalDiscount: Any? = null
)

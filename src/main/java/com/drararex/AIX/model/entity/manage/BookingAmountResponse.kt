/*
 * Holds a booking's amount data: a breakdown, passenger entries keyed by string, and payments.
 */
package com.drararex.AIX.model.entity.manage

data class BookingAmountResponse(
    val breakdown: Breakdown,
    val passengers: Map<String, PasKeyInfo>,
    val payments:List<Payment>
)

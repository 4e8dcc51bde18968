/*
 * Carries the same two Double fields, with the same names, as Breakdown.
 */
package com.drararex.AIX.model.entity.payments

data class BreakdownResponse(
    val balanceDue: Double,
    val totalAmount: Double
)

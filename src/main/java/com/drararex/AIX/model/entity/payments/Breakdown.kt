/*
 * Holds a balance-due amount and a total amount as an immutable pair of Double values.
 */
package com.drararex.AIX.model.entity.payments

data class Breakdown(
    val balanceDue: Double,
    val totalAmount: Double
)

/*
 * Pairs a total amount with its remaining balance due, both as Double.
 */
package com.drararex.AIX.model.entity

data class Breakdown(
    val balanceDue: Double,
    val totalAmount: Double
)

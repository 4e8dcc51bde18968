/*
 * Holds a cart's total amount beside the balance still due.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Breakdown(
    val balanceDue: Double,
    val totalAmount: Double
)

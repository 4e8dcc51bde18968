/*
 * One date's fare entry with price, taxes and fees, availability, and sold-out or no-flight flags.
 */
package com.drararex.AIX.model.entity

data class LowFare(
    val available: Int,
    val date: String,
    val noFlights: Boolean,
    val price: Int,
    val referenceFareKeys: Any,
    val soldOut: Boolean,
    val taxesAndFees: Int
)

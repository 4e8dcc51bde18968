/*
 * Immutable result payload: one currency code, a results list, and fare availability keyed by
 * String.
 */
package com.drararex.AIX.model.entity

data class Data(
    val currencyCode: String,
    val faresAvailable: Map<String, FaresAvail>,
    val includeTaxesAndFees: Boolean,
    val results: List<Result>
)

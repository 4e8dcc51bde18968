/*
 * Immutable value for one fee or tax line: service type, currency, amount and count.
 */
package com.drararex.AIX.model.entity

data class FeeAndTaxe(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

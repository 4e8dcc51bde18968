/*
 * Immutable priced service line whose Any-typed fields accept any non-null object.
 */
package com.drararex.AIX.model.entity.payments

data class FareXX(
    val count: Int,
    val currencyCode: String,
    val destination: Any,
    val fare: Double,
    val flightReference: Any,
    val origin: Any,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

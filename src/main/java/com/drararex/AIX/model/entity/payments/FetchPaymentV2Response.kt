/*
 * Holds a breakdown, passengers keyed by string and an untyped payments list, whose elements
 * callers must cast.
 */
package com.drararex.AIX.model.entity.payments

data class FetchPaymentV2Response(
    val breakdown: V2Breakdown,
    val passengers: Map<String, PassengersX>,
    val payments: List<Any>
)

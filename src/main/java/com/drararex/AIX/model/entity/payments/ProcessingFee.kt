/*
 * Immutable record of one passenger's processing fee, holding the currency code, a FareXX list and
 * a Double total.
 */
package com.drararex.AIX.model.entity.payments

data class ProcessingFee(
    val currencyCode: String,
    val fares: List<FareXX>,
    val passengerKey: String,
    val passengerTypeCode: String,
    val passengerTypeName: String,
    val totalProcessingFee: Double
)

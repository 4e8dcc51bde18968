/*
 * Holds one fare entry: passenger count, currency, amount and service type.
 */
package com.drararex.AIX.model.entity.payments

data class PassengerFare(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

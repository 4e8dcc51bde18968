/*
 * Holds a fare amount as a Double, together with its currency code, count and service type code
 * and name.
 */
package com.drararex.AIX.model.entity.manage

data class PassengerFare(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

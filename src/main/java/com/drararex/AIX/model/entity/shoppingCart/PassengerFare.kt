/*
 * One fare line: a Double amount in currencyCode, with a count and service type.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PassengerFare(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

/*
 * Immutable record of a count and fare, with their currency, for one service type.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ServiceCharges(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

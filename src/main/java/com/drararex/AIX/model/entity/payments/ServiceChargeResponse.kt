/*
 * Mirrors ServiceCharge's fields as a distinct type; instances of the two never compare equal.
 */
package com.drararex.AIX.model.entity.payments

data class ServiceChargeResponse(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

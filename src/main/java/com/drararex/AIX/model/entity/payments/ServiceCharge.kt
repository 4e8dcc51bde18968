/*
 * Immutable record of one service charge: code, name, count, currency and fare amount.
 */
package com.drararex.AIX.model.entity.payments

data class ServiceCharge(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

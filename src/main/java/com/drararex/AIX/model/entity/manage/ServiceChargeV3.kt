/*
 * Holds one service type's code and name with a count, currency code and fare.
 */
package com.drararex.AIX.model.entity.manage

data class ServiceChargeV3(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

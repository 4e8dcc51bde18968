/*
 * Has the same fields as FeeAndTaxe, yet instances of the two never compare equal.
 */
package com.drararex.AIX.model.entity.payments

data class FeeAndTaxes(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

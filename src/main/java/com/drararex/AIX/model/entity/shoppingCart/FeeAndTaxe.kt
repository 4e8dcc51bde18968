/*
 * Holds one fee or tax line: service type, count, currency and fare amount.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class FeeAndTaxe(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

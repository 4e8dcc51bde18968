/*
 * Immutable value holder for one fee or tax amount with its count and currency.
 */
package com.drararex.AIX.model.entity.manage

data class FeeAndTaxe(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

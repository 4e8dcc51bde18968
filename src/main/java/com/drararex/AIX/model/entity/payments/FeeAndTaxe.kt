/*
 * Immutable fee or tax line; generated equals compares all five fields.
 */
package com.drararex.AIX.model.entity.payments

data class FeeAndTaxe(
    val count: Int,
    val currencyCode: String,
    val fare: Double,
    val serviceTypeCode: String,
    val serviceTypeName: String
)

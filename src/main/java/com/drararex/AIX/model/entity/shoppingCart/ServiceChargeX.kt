/*
 * Holds the same fields as ServiceCharge, but code, detail and ticketCode are non-null Strings
 * instead of Any.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ServiceChargeX(
    val amount: Double,
    val code: String,
    val collectType: String,
    val currencyCode: String,
    val detail: String,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: String,
    val type: String
)

/*
 * Immutable record of one service charge, with its amount in both a main and a foreign currency.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class ServiceCharge(
    val amount: Double,
    val code: Any,
    val collectType: String,
    val currencyCode: String,
    val detail: Any,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: Any,
    val type: String
)

/*
 * Holds one service charge as immutable values, with an amount and currency beside a foreign
 * amount and currency; code, detail and ticketCode accept any non-null value.
 */
package com.drararex.AIX.model.entity.payments

data class ServiceChargeX(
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

/*
 * Holds one charge as an immutable value: an amount and its currency, plus a foreign amount and
 * its currency.
 */
package com.drararex.AIX.model.entity.checkIn

data class ChargeXX(
    val amount: Double,
    val code: String,
    val collectType: Int,
    val currencyCode: String,
    val detail: String,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: String,
    val type: Int
)

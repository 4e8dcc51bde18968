/*
 * Describes one charge as an immutable value: an amount with its currency, a foreign amount with
 * its currency, and integer type codes.
 */
package com.drararex.AIX.model.entity.checkIn

data class ChargeC(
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

/*
 * Holds one service charge: an Int amount in its currency, and a Double foreign amount in a second
 * currency.
 */
package com.drararex.AIX.model.entity.splitBooking

data class ServiceCharge(
    val amount: Int,
    val code: Any,
    val collectType: Int,
    val currencyCode: String,
    val detail: Any,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: Any,
    val type: Int
)

/*
 * Holds one service charge as an immutable value, pairing an amount and currency code with a
 * foreign amount and its currency code.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrServiceCharge(
    val amount: Double,
    val code: Any,
    val collectType: Int,
    val currencyCode: String,
    val detail: Any,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: Any,
    val type: Int
)

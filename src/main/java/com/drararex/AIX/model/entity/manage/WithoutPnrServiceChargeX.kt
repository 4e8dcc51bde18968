/*
 * Holds one service charge immutably: an amount and currency code, a foreign amount and currency
 * code, plus codes and integer types.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrServiceChargeX(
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

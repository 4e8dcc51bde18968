/*
 * Holds one service charge: an amount in currencyCode, a foreign amount in foreignCurrencyCode,
 * plus code strings and integer type fields.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrServiceChargeX(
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

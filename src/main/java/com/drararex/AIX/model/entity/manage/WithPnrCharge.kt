/*
 * Holds one charge as an immutable value: two amounts, each with a currency code, plus the other
 * codes, detail and two integer types.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrCharge(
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

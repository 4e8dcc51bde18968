/*
 * Has the same fields as ChargeC, but as a separate data class its instances never compare equal
 * to ChargeC ones.
 */
package com.drararex.AIX.model.entity.checkIn

data class ChargeXC(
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

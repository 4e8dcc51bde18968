/*
 * Describes one charge with the ticketCode, code and detail strings, amounts in two currencies,
 * and the integers collectType and type.
 */
package com.drararex.AIX.model.entity.checkIn

data class ChargeXXXXX(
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

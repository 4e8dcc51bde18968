/*
 * Holds one service charge with amounts in two currencies; code, detail and ticketCode are typed
 * Any, so they accept any value.
 */
package com.drararex.AIX.model.entity.checkIn

data class ServiceChargeC(
    val amount: Double,
    val code: Any,
    val collectType: Int,
    val currencyCode: String,
    val detail: Any,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: Any,
    val type: String
)

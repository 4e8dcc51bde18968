/*
 * Has the same fields as ServiceChargeC, but code, detail and ticketCode are typed String, not
 * Any.
 */
package com.drararex.AIX.model.entity.checkIn

data class ServiceChargeXC(
    val amount: Double,
    val code: String,
    val collectType: Int,
    val currencyCode: String,
    val detail: String,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: String,
    val type: String
)

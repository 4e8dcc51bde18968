/*
 * Mirrors WithPnrServiceChargeX field for field, but as a separate data class its instances never
 * compare equal to that class's.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrServiceChargeXX(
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

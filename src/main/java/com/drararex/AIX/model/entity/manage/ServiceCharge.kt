/*
 * Describes one service charge with amounts in base and foreign currency; collectType and type are
 * integer codes.
 */
package com.drararex.AIX.model.entity.manage

data class ServiceCharge(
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

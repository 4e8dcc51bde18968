/*
 * Holds one service charge like ServiceChargeXX but without a collectType field; two instances are
 * equal when every field matches.
 */
package com.drararex.AIX.model.entity.payments

data class ServiceCharges(
    val amount: Double,
    val code: String,
    val currencyCode: String,
    val detail: String,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: String,
    val type: String
)

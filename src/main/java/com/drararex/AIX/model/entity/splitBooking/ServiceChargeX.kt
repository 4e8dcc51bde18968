/*
 * Holds one immutable service charge: an amount and currency code, a foreign amount and foreign
 * currency code, plus its code, detail, ticket code and integer type and collect type.
 */
package com.drararex.AIX.model.entity.splitBooking

data class ServiceChargeX(
    val amount: Int,
    val code: String,
    val collectType: Int,
    val currencyCode: String,
    val detail: String,
    val foreignAmount: Int,
    val foreignCurrencyCode: String,
    val ticketCode: String,
    val type: Int
)

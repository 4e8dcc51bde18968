/*
 * Stores one charge; every field is a non-null val, so a constructed instance never changes.
 */
package com.drararex.AIX.model.entity.checkIn

data class ChargeXXXX(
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

/*
 * Carries one charge without logic; the data class derives equality, hashing and copy from all
 * nine fields.
 */
package com.drararex.AIX.model.entity.checkIn

data class ChargeXXX(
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

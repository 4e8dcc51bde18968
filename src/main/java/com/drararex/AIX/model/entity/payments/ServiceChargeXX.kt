/*
 * Holds one service charge like ServiceChargeX, but with every identifier and detail field typed
 * as String, and gets value equality and copy as a data class.
 */
package com.drararex.AIX.model.entity.payments

data class ServiceChargeXX(
    val amount: Double,
    val code: String,
    val collectType: String,
    val currencyCode: String,
    val detail: String,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: String,
    val type: String
)

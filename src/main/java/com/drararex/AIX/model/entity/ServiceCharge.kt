/*
 * Carries one charge line with amounts in two currencies; code, detail and ticketCode are untyped.
 */
package com.drararex.AIX.model.entity

data class ServiceCharge(
    val amount: Double,
    val code: Any,
    val collectType: String,
    val currencyCode: String,
    val detail: Any,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: Any,
    val type: String
)

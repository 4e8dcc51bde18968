/*
 * Holds the same eight fields as ServiceCharges, yet as a separate type, so its instances never
 * equal ServiceCharges instances.
 */
package com.drararex.AIX.model.entity.payments

data class ServiceChargess(
    val amount: Double,
    val code: String,
    val currencyCode: String,
    val detail: String,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: String,
    val type: String
)

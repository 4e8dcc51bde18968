/*
 * Carries the same nine fields as WithPnrCharge but is a separate type, so a WithPnrChargeX never
 * equals a WithPnrCharge with matching values.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrChargeX(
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

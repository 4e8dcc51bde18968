/*
 * Holds one charge with the same nine fields as WithoutPnrCharge.
 */
package com.drararex.AIX.model.entity.manage

/**
 * It is a distinct data class, so it never equals a WithoutPnrCharge holding the same values.
 */
data class WithoutPnrChargeX(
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

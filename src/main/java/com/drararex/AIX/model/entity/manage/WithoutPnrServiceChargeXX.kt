/*
 * Carries the same nine fields as WithoutPnrServiceChargeX, but data-class equality checks the
 * class, so instances of the two never compare equal.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrServiceChargeXX(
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

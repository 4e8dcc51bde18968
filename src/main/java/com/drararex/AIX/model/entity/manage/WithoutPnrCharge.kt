/*
 * Holds one charge line with its amount in a base and a foreign currency.
 */
package com.drararex.AIX.model.entity.manage

/**
 * collectType and type are plain Int codes that this class does not interpret.
 */
data class WithoutPnrCharge(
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

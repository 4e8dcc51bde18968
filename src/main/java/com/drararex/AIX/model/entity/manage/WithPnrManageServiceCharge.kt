/*
 * Holds one service charge as amounts in two currencies; three fields accept any type.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrManageServiceCharge(
    val amount: Double,
    val code: Any,
    val collectType: Int,
    val currencyCode: String,
    val detail: Any,
    val foreignAmount: Double,
    val foreignCurrencyCode: String,
    val ticketCode: Any,
    val type: Int
)

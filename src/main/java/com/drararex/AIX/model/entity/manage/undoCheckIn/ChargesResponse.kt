/*
 * Holds one charge record; every field defaults to null, and both amounts are typed Any? so any
 * value fits.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class ChargesResponse(
    val amount: Any? = null,
    val code: String? = null,
    val detail: String? = null,
    val type: Int? = null,
    val collectType: Int? = null,
    val currencyCode: String? = null,
    val foreignCurrencyCode: String? = null,
    val foreignAmount: Any? = null,
    val ticketCode: String? = null
)

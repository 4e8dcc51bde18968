/*
 * Holds one service-charge entry; every field is nullable and defaults to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * The amount and foreignAmount fields are typed Any, so check their runtime type before doing any
 * arithmetic.
 */
data class ServiceChargesResponse(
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

/*
 * Pairs an amount, a collected amount and a quoted amount, each with its own nullable currency
 * code.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class AmountsResponse(
    val amount: Any? = null,
    val currencyCode: String? = null,
    val collected: Any? = null,
    val collectedCurrencyCode: String? = null,
    val quoted: Any? = null,
    val quotedCurrencyCode: String? = null
)

/*
 * Pairs a maximum price with its currency, though amount_max is untyped Any.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class PriceLimit(
    val amount_max: Any,
    val currency_code: String
)

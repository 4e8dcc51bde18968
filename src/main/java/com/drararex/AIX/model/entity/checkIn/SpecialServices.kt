/*
 * Groups a charge list with taxes and total; nothing checks total against charges.
 */
package com.drararex.AIX.model.entity.checkIn

data class SpecialServices(
    val adjustments: Any,
    val charges: List<ChargeXC>,
    val taxes: Double,
    val total: Double
)

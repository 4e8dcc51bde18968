/*
 * Bundles a list of ChargeXXXX with untyped adjustments and Double taxes and total.
 */
package com.drararex.AIX.model.entity.checkIn

data class SeatsXX(
    val adjustments: Any,
    val charges: List<ChargeXXXX>,
    val taxes: Double,
    val total: Double
)

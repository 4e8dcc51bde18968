/*
 * Bundles a list of ChargeXX with adjustments, taxes and total of any non-null type.
 */
package com.drararex.AIX.model.entity.checkIn

data class SeatsXC(
    val adjustments: Any,
    val charges: List<ChargeXX>,
    val taxes: Any,
    val total: Any
)

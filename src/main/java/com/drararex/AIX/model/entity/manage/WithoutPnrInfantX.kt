/*
 * Immutable record pairing a charge list with tax and total amounts, plus adjustments typed as
 * Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrInfantX(
    val adjustments: Any,
    val charges: List<WithoutPnrChargeX>,
    val taxes: Double,
    val total: Double
)

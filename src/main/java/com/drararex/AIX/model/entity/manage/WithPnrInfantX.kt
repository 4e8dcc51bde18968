/*
 * Immutable record pairing a list of charges with tax and total amounts; adjustments is typed Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrInfantX(
    val adjustments: Any,
    val charges: List<WithPnrChargeX>,
    val taxes: Double,
    val total: Double
)

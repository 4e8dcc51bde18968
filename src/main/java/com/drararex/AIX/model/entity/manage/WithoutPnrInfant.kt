/*
 * Holds a list of charges plus Double taxes and total; adjustments is typed Any, so any non-null
 * value fits.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrInfant(
    val adjustments: Any,
    val charges: List<WithoutPnrCharge>,
    val taxes: Double,
    val total: Double
)

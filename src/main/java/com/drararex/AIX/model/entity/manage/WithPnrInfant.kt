/*
 * Holds a list of charges with tax and total amounts stored as Double.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrInfant(
    val adjustments: Any,
    val charges: List<WithPnrCharge>,
    val taxes: Double,
    val total: Double
)

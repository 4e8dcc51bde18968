/*
 * Immutable data class of three strings; two instances are equal only when all three match.
 */
package com.drararex.AIX.model.entity.addons

data class WheelChairType(
    val wcssrCode: String,
    val wheelChairTooltip: String,
    val wheelChairType: String
)

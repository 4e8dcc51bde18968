/*
 * Describes one wheelchair option by its wcssrCode, tooltip text and type label.
 */
package com.drararex.AIX.model.entity

data class WheelChairType(
    val wcssrCode: String,
    val wheelChairTooltip: String,
    val wheelChairType: String
)

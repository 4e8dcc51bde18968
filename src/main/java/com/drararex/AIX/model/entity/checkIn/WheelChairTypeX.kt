/*
 * Holds three string fields for a wheelchair option, including a code and tooltip text.
 */
package com.drararex.AIX.model.entity.checkIn

data class WheelChairTypeX(
    val wcssrCode: String,
    val wheelChairTooltip: String,
    val wheelChairType: String
)

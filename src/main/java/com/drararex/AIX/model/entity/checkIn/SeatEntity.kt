/*
 * Pairs a nullable SeatUnits value with a nullable integer label.
 */
package com.drararex.AIX.model.entity.checkIn

import com.drararex.AIX.model.entity.SeatUnits

data class SeatEntity(
    val seatUnit: SeatUnits?,
    val label: Int?
)

/*
 * Wraps exactly one non-null SeatMap for each response list entry.
 */
package com.drararex.AIX.model.entity

data class SeatMapV2ResponseItem(
    val seatMap: SeatMap
)

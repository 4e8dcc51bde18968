package com.drararex.AIX.model.entity.checkIn

/**
 * Holds deck and seatSet integers with a PropertyListX; none nullable.
 */
data class SeatInformationX(
    val deck: Int,
    val propertyList: PropertyListX,
    val seatSet: Int
)

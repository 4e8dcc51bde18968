package com.drararex.AIX.model.entity.checkIn

/**
 * Holds deck and seatSet integers with a PropertyListC; none nullable.
 */
data class SeatInformationC(
    val deck: Int,
    val propertyList: PropertyListC,
    val seatSet: Int
)

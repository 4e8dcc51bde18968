/*
 * Mirrors PassengerAvailInfo field for field, but data-class equality never matches instances
 * across the two types.
 */
package com.drararex.AIX.model.entity

data class PassengerAvailInfoX(
    val passengerKey: String,
    val price: Double,
    val ssrKey: String
)

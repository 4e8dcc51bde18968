/*
 * Holds a passengerKey, a price and an ssrKey as immutable values.
 */
package com.drararex.AIX.model.entity

data class PassengerAvailInfo(
    val passengerKey: String,
    val price: Double,
    val ssrKey: String
)

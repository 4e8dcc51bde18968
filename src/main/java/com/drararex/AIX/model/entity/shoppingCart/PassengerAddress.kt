/*
 * Groups a passenger's email, phone and station code, all non-null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PassengerAddress(
    val emailAddress: String,
    val phone: String,
    val stationCode: String
)

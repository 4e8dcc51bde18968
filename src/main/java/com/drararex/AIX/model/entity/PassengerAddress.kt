/*
 * Holds contact and location details: country code and name, email, phone and station code.
 */
package com.drararex.AIX.model.entity

data class PassengerAddress(
    val countryCode: String,
    val countryName: String,
    val emailAddress: String,
    val phone: String,
    val stationCode: String
)

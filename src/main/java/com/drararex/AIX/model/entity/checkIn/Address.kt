/*
 * Holds an address plus email, phone and station code, all non-null Strings compared field by
 * field.
 */
package com.drararex.AIX.model.entity.checkIn

data class Address(
    val city: String,
    val countryCode: String,
    val emailAddress: String,
    val lineOne: String,
    val lineTwo: String,
    val phone: String,
    val postalCode: String,
    val provinceState: String,
    val stationCode: String
)

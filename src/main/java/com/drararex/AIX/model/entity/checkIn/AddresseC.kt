/*
 * Immutable address-and-contact record of fifteen non-null properties; data class equality and
 * copy cover all of them, including the Any-typed ones.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddresseC(
    val city: Any,
    val companyName: Any,
    val countryCode: Any,
    val cultureCode: Any,
    val emailAddress: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val passengerAddressKey: String,
    val phone: String,
    val postalCode: Any,
    val provinceState: Any,
    val refusedContact: Boolean,
    val stationCode: String,
    val status: String
)

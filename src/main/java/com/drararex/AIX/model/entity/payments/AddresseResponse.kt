/*
 * Carries the same fifteen properties as Addresse, except that status is a String here rather than
 * an Int.
 */
package com.drararex.AIX.model.entity.payments

/**
 * Copying from an Addresse needs its Int status turned into text.
 */
data class AddresseResponse(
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

/*
 * Holds one address record as an immutable value.
 */
package com.drararex.AIX.model.entity.payments

/**
 * Nine fields are typed Any, so callers must check their runtime type before treating them as
 * text.
 */
data class Addresse(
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
    val status: Int,
)

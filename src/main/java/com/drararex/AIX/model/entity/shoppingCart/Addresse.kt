/*
 * Immutable record of a passenger's address and contact details; many location fields are typed
 * Any, so no value type is enforced.
 */
package com.drararex.AIX.model.entity.shoppingCart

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
    val status: String
)

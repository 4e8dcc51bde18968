/*
 * Data holder for one passenger address and contact record; most location fields are typed Any, so
 * callers must cast them before use.
 */
package com.drararex.AIX.model.entity.manage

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
    val status: Int
)

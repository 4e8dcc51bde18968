/*
 * Read-only record holding address lines plus emailAddress, phone, stationCode and
 * passengerAddressKey as String, refusedContact as Boolean and status as Int, with the rest typed
 * Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrAddresse(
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

/*
 * Immutable contact record holding email, phone, station code, status and a refusedContact flag;
 * the company, culture, country and address-part fields are typed Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrAddresse(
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

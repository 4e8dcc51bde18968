/*
 * Address and contact fields, each nullable with a null default, so any subset can be built by
 * named arguments.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Address lines, city, postalCode, countryCode, cultureCode and provinceState are typed Any, so
 * callers must cast them.
 */
data class AddressesResponse(
    val status: Int? = null,
    val companyName: String? = null,
    val lineOne: Any? = null,
    val passengerAddressKey: String? = null,
    val phone: String? = null,
    val lineTwo: Any? = null,
    val stationCode: String? = null,
    val lineThree: Any? = null,
    val emailAddress: String? = null,
    val countryCode: Any? = null,
    val cultureCode: Any? = null,
    val provinceState: Any? = null,
    val refusedContact: Boolean? = null,
    val city: Any? = null,
    val postalCode: Any? = null
)

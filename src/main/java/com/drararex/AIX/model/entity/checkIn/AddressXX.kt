/*
 * Same shape as AddressC, except countryCode is nullable and defaults to null when omitted.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddressXX(
    val city: Any,
    val countryCode: String? = null,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

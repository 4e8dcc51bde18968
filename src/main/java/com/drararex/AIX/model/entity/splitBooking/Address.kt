/*
 * Holds a postal address in which every field except countryCode is untyped Any.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Address(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

/*
 * Immutable address record whose seven properties are all non-null; only countryCode is typed as
 * String, and the rest accept Any.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddressC(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

/*
 * Read-only address record where countryCode is a String and every other field is Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrAddressX(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

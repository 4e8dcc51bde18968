/*
 * Address whose country code is a String while every other field is a non-null Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrAddress(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

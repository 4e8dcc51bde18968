/*
 * Address where only countryCode is typed String; the other parts are non-null Any.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Address(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

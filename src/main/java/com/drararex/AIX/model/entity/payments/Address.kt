/*
 * Holds an address where only countryCode is a String and every other field takes any non-null
 * value.
 */
package com.drararex.AIX.model.entity.payments

data class Address(
        val city: Any,
        val countryCode: String,
        val lineOne: Any,
        val lineThree: Any,
        val lineTwo: Any,
        val postalCode: Any,
        val provinceState: Any
)

/*
 * Immutable address record: only countryCode is typed as String, and every other field accepts any
 * value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrAddressXX(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

/*
 * Only countryCode is a String; the six other address fields accept any non-null value.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrAddress(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

/*
 * Has the same fields as WithPnrAddressX, and data-class equality compares all seven values.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrAddressXX(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

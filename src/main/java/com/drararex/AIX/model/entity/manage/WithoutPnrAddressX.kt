/*
 * Matches WithoutPnrAddress field for field, but as a separate type its instances never equal
 * those.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrAddressX(
    val city: Any,
    val countryCode: String,
    val lineOne: Any,
    val lineThree: Any,
    val lineTwo: Any,
    val postalCode: Any,
    val provinceState: Any
)

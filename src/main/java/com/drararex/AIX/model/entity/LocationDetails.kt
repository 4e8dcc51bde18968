/*
 * Groups a location's city, country, province, zone and time-zone codes with its coordinates,
 * crew-customs and third-party flags and weight type.
 */
package com.drararex.AIX.model.entity

data class LocationDetails(
    val cityCode: String,
    val coordinates: Coordinates,
    val countryCode: String,
    val customsRequiredForCrew: Boolean,
    val provinceStateCode: String,
    val subZoneCode: String,
    val thirdPartyControlled: Boolean,
    val timeZoneCode: String,
    val weightType: Int,
    val zoneCode: String
)

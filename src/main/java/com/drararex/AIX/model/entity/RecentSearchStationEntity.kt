/*
 * Describes a recently searched station with two flight flags; the fields keep capitalised names,
 * and only CountryName may be null.
 */
package com.drararex.AIX.model.entity

data class RecentSearchStationEntity(
    val AABFlight: Boolean,
    val AAIFlight: Boolean,
    val AirportName: String,
    val CountryCode: String,
    val CountryName: String?,
    val StationCode: String,
    val StationName: String
)

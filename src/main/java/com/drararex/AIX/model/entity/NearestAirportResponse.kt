/*
 * Immutable holder for one airport entry that nests its LocationDetails; `class` is
 * backtick-quoted because class is a Kotlin keyword.
 */
package com.drararex.AIX.model.entity

data class NearestAirportResponse(
    val allowed: Boolean,
    val `class`: String,
    val conversionCurrencyCode: String,
    val cultureCode: String,
    val currencyCode: String,
    val fullName: String,
    val icaoCode: String,
    val inActive: Boolean,
    val locationDetails: LocationDetails,
    val macCode: Any,
    val shortName: String,
    val stationCode: String
)

/*
 * Only title is required; titleCode and the five other fields may be null.
 */
package com.drararex.AIX.model.entity

data class FlightBaggageComparisonData(
    val titleCode: String?,
    val title: String,
    val ecoLite: String?,
    val economy: String?,
    val sme: String?,
    val ecoFlex: String?,
    val premFlex: String?
)

/*
 * Describes one embargo by route, date span and affected flight numbers, all required.
 */
package com.drararex.AIX.model.entity.offers

data class EmbargoDetail(
    val destination: String,
    val endDate: String,
    val flightNumber: List<String>,
    val origin: String,
    val startDate: String
)

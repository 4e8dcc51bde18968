/*
 * Bundles RetroInfo, lists of RetroJourney and Passenger entries (possibly empty) and the record
 * locator.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroData(
    val info: RetroInfo,
    val journeys: List<RetroJourney>,
    val passengers: List<Passenger>,
    val recordLocator: String
)

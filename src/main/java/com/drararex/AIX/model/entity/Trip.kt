/*
 * Groups a dated trip's journeys by market key, with flags for multiple origin or destination
 * stations.
 */
package com.drararex.AIX.model.entity

data class Trip(
    val date: String,
    val journeysAvailableByMarket: Map<String, List<Journey>>,
    val multipleDestinationStations: Boolean,
    val multipleOriginStations: Boolean
)

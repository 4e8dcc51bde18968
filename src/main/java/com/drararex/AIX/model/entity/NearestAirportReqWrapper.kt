/*
 * Nests one NearestAirportRequest inside a single field named nearestAirportRequest.
 */
package com.drararex.AIX.model.entity

data class NearestAirportReqWrapper(val nearestAirportRequest: NearestAirportRequest)

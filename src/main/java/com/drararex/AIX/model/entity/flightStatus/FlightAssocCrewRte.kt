/*
 * Immutable pair of strings: a route date and a route name.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightAssocCrewRte(
    val assocCrewRouteDate: String,
    val assocCrewRouteName: String
)

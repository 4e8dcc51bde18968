/*
 * Mutable holder for passenger, crew and fuel counts, each a nullable Int that defaults to null.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

/**
 * Every parameter has a default, so Counts() builds an instance with all counts null, and a null
 * count stays distinct from a count of zero.
 */
data class Counts(
    var boardingCount: Int? = null,
    var boardingSequence: Int? = null,
    var infantCount: Int? = null,
    var nonRevenueCount: Int? = null,
    var revenueCount: Int? = null,
    var checkInCount: Int? = null,
    var fuelOnboardOut: Int? = null,
    var fuelOnboardIn: Int? = null,
    var upLiftFuel: Int? = null,
    var upLiftWeight: Int? = null,
    var cockpitCrewCount: Int? = null,
    var cabinCrewCount: Int? = null
)

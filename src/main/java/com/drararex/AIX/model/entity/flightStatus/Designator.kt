package com.drararex.AIX.model.entity.flightStatus

/**
 * Groups four nullable strings, origin, destination, arrival and departure, all defaulting to
 * null.
 */
data class Designator(
    var destination: String? = null,

    var origin: String? = null,

    var arrival: String? = null,

    var departure: String? = null
)

/*
 * Groups a designator, which defaults to a new Designator rather than null, with a nullable
 * journey key and a segment list.
 */
package com.drararex.AIX.model.entity.flightStatus

data class Journeys(
    var designator: Designator? = Designator(),
    var journeyKey: String? = null,
    var segments: ArrayList<Segments> = arrayListOf()
)

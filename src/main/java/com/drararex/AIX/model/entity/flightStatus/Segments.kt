/*
 * Mutable holder for one segment's data; designator and identifier default to new empty objects
 * and legs to an empty list, so these start non-null while the other fields start null.
 */
package com.drararex.AIX.model.entity.flightStatus

data class Segments(
    var designator: Designator? = Designator(),
    var isSeatmapViewable: Boolean? = null,
    var segmentKey: String? = null,
    var identifier: Identifier? = Identifier(),
    var legs: ArrayList<Legs> = arrayListOf(),
    var externalIdentifier: ExternalIdentifier? = null,
    var segmentType: Int? = null
)

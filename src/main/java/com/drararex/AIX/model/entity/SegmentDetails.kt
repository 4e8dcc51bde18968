/*
 * Data class holding a segment's departure date, origin, destination and identifier.
 */
package com.drararex.AIX.model.entity

data class SegmentDetails(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierAvailXX,
    val origin: String
)

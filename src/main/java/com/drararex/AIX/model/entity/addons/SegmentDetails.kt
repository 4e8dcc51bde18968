/*
 * Holds a segment's departure date, origin and destination as strings, with an IdentifierXX.
 */
package com.drararex.AIX.model.entity.addons

data class SegmentDetails(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierXX,
    val origin: String
)

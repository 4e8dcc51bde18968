/*
 * Wraps a map from string keys to per-segment passenger responses.
 */
package com.drararex.AIX.model.entity.payments

data class PassengerSegment(
    val passengersSegment: Map<String, PassengersSegmentResponse>
) {
    /**
     * Prints the map through its own toString, so each entry appears.
     */
    override fun toString(): String {
        return "PassengerSegment(passengersSegment=$passengersSegment)"
    }
}

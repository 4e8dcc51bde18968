/*
 * Bundles a change-flight commit payload with the navToken it travels with.
 */
package com.drararex.AIX.model.entity

data class CFCommitBookingReqWrapper(
    val changeFlightCommitBooking: ChangeFlightCommitBooking,
    val navToken: String
)

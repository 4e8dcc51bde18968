/*
 * Bundles a navToken string with the DivideRequest it goes with, as one immutable value.
 */
package com.drararex.AIX.model.entity.splitBooking

data class DivideRequestWrapper(
    val navToken: String,
    val divideRequest: DivideRequest
)

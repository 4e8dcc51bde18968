/*
 * Pairs a journey key with a fare availability key as one immutable value.
 */
package com.drararex.AIX.model.entity

data class TripSellKey(
    val fareAvailabilityKey: String,
    val journeyKey: String
)

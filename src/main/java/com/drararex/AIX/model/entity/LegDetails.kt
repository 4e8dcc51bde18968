/*
 * Immutable leg details; departureDate, origin and destination stay plain strings that are never
 * parsed or checked.
 */
package com.drararex.AIX.model.entity

data class LegDetails(
    val departureDate: String,
    val destination: String,
    val identifier: IdentifierAvailX,
    val origin: String
)

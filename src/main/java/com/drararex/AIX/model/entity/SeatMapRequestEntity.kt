/*
 * Pairs a journey key with a nav token; both are non-null.
 */
package com.drararex.AIX.model.entity

data class SeatMapRequestEntity(
    val journeyKey: String,
    val navToken: String
)

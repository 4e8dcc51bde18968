/*
 * Two journey kinds as enum constants: one-way and round trip.
 */
package com.drararex.AIX.model.utility

enum class JourneyType {
    ONE_WAY,
    ROUND_TRIP
}

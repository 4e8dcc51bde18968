/*
 * Two trip history groups as enum constants: upcoming and past.
 */
package com.drararex.AIX.model.utility

enum class TripHist {
    UPCOMING,
    PAST
}

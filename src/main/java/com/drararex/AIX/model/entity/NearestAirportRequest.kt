/*
 * Coordinates default to 0.0 when omitted, but callers may still pass null.
 */
package com.drararex.AIX.model.entity

data class NearestAirportRequest (val latitude : Double? = 0.0, val longitude :Double? = 0.0)

/*
 * Pairs a trip sell request with the navToken string that goes with it.
 */
package com.drararex.AIX.model.entity

data class TripSellRequestWrapper(
     val tripSellRequest: TripSellRequest,
    val navToken: String,
)

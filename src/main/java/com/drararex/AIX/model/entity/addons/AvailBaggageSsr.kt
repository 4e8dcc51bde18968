/*
 * Groups a baggage Ssr with its BaggageWeight and a baggageType string.
 */
package com.drararex.AIX.model.entity.addons

data class AvailBaggageSsr(
    val baggageSsr: Ssr,
    val baggageWeight: BaggageWeight,
    val baggageType: String
)

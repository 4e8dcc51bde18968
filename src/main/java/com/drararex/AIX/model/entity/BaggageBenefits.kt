/*
 * Both fields are nullable and default to null, so either may be left out.
 */
package com.drararex.AIX.model.entity

data class BaggageBenefits(
    val passengerBenefits: List<PassengerBenefitsItem>? = null,
    val baggageCode: String? = null
)

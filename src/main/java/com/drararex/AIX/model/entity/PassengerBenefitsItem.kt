/*
 * Pairs a passengerCode with a passengerBenefit, both nullable and defaulting to null, so the
 * no-argument constructor works.
 */
package com.drararex.AIX.model.entity

data class PassengerBenefitsItem(
    val passengerCode: String? = null,
    val passengerBenefit: String? = null
)

/*
 * Baggage option: code, label and passenger types, all nullable and null by default.
 */
package com.drararex.AIX.model.entity

data class BaggageTypesItem(
        val passengerTypes: List<PassengerTypesItem?>? = null,
        val baggageCode: String? = null,
        val baggageLabel: String? = null
)

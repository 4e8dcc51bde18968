/*
 * Immutable value holding one fare's rule and status fields plus its per-passenger fare entries.
 */
package com.drararex.AIX.model.entity

/**
 * Three fields are typed Any and carry no fixed type.
 */
data class Fares(
    val classOfService: String,
    val classType: Any,
    val fareApplicationType: String,
    val fareBasisCode: String,
    val fareStatus: String,
    val isAllotmentMarketFare: Boolean,
    val isGoverning: Boolean,
    val passengerFares: List<PassengerFare>,
    val productClass: String,
    val reference: String,
    val ruleNumber: String,
    val ruleTariff: Any,
    val travelClassCode: Any
)

/*
 * Immutable value that describes one fare's class of service, fare basis, rule and status flags,
 * together with its per-passenger fares.
 */
package com.drararex.AIX.model.entity.payments

/**
 * The Any-typed fields accept any non-null value of any type, so callers must check or cast them
 * before use.
 */
data class FareX(
    val carrierCode: String,
    val classOfService: String,
    val classType: Any,
    val crossReferenceClassOfService: Any,
    val downgradeAvailable: Boolean,
    val fareApplicationType: String,
    val fareBasisCode: String,
    val fareClassOfService: String,
    val fareKey: String,
    val fareLink: Int,
    val fareSequence: Int,
    val fareStatus: String,
    val inboundOutBound: String,
    val isAllotmentMarketFare: Boolean,
    val isGoverning: Boolean,
    val originalClassOfService: String,
    val passengerFares: List<PassengerFareX>,
    val productClass: String,
    val ruleNumber: String,
    val ruleTariff: Any,
    val travelClassCode: String
)

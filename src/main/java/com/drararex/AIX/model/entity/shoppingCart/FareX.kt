/*
 * Holds one immutable fare record with its carrier, class of service, fare basis, rule and
 * sequence data, plus the per-passenger fares beneath it.
 */
package com.drararex.AIX.model.entity.shoppingCart

/**
 * classType, crossReferenceClassOfService and ruleTariff are untyped and default to an empty
 * string, while passengerFares is nullable and defaults to a fresh empty list, so callers must
 * check it for null before iterating.
 */
data class FareX(
    val carrierCode: String,
    val classOfService: String,
    val classType: Any? = "",
    val crossReferenceClassOfService: Any? = "",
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
    val passengerFares: List<PassengerFareX>? = ArrayList(),
    val productClass: String,
    val ruleNumber: String,
    val ruleTariff: Any? = "",
    val travelClassCode: String
)

/*
 * Holds one fare record as read-only properties, with its per-passenger fares nested as a list of
 * WithoutPnrPassengerFare.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Generated equals, hashCode and copy cover all 21 properties; the Any-typed ones accept any value
 * except null.
 */
data class WithoutPnrFare(
    val carrierCode: String,
    val classOfService: String,
    val classType: Any,
    val crossReferenceClassOfService: Any,
    val downgradeAvailable: Boolean,
    val fareApplicationType: Int,
    val fareBasisCode: String,
    val fareClassOfService: String,
    val fareKey: String,
    val fareLink: Int,
    val fareSequence: Int,
    val fareStatus: Int,
    val inboundOutBound: Int,
    val isAllotmentMarketFare: Boolean,
    val isGoverning: Boolean,
    val originalClassOfService: String,
    val passengerFares: List<WithoutPnrPassengerFare>,
    val productClass: String,
    val ruleNumber: String,
    val ruleTariff: Any,
    val travelClassCode: String
)

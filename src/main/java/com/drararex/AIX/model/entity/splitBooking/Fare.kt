/*
 * Describes one fare as an immutable record, with its passenger-level entries held in a list of
 * PassengerFare.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * classType, crossReferenceClassOfService and ruleTariff are typed Any, so callers must check or
 * cast them; equality and copy cover all twenty-one properties.
 */
data class Fare(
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
    val passengerFares: List<PassengerFare>,
    val productClass: String,
    val ruleNumber: String,
    val ruleTariff: Any,
    val travelClassCode: String
)

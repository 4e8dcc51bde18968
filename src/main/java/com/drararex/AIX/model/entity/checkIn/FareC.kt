/*
 * Immutable value holder for one fare, with carrier, class-of-service and fare-basis fields plus a
 * list of PassengerFareC entries; equality, hashCode and copy are generated from every constructor
 * property.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Every property here is non-nullable, including classType, crossReferenceClassOfService and
 * ruleTariff, which accept any value type but never null.
 */
data class FareC(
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
    val passengerFares: List<PassengerFareC>,
    val productClass: String,
    val ruleNumber: String,
    val ruleTariff: Any,
    val travelClassCode: String
)

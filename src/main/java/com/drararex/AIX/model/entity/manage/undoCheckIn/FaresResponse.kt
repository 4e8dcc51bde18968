/*
 * Holds one fare's fields as an immutable data class; every property is nullable and defaults to
 * null, so an instance can be built from any subset of values.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * classType, ruleTariff and crossReferenceClassOfService are typed Any?, so readers must
 * type-check them before use; passengerFares and each of its elements may be null.
 */
data class FaresResponse(
    val isGoverning: Boolean? = null,
    val downgradeAvailable: Boolean? = null,
    val carrierCode: String? = null,
    val fareKey: String? = null,
    val classOfService: String? = null,
    val classType: Any? = null,
    val fareApplicationType: Int? = null,
    val fareClassOfService: String? = null,
    val fareBasisCode: String? = null,
    val fareSequence: Int? = null,
    val inboundOutBound: Int? = null,
    val fareStatus: Int? = null,
    val isAllotmentMarketFare: Boolean? = null,
    val originalClassOfService: String? = null,
    val ruleNumber: String? = null,
    val productClass: String? = null,
    val ruleTariff: Any? = null,
    val travelClassCode: String? = null,
    val crossReferenceClassOfService: Any? = null,
    val fareLink: Int? = null,
    val passengerFares: List<PassengerFaresResponse?>? = null
)

/*
 * Holds one fare as an immutable data class, grouping fare keys, codes and flags with a list of
 * per-passenger fare entries.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Generated equals compares every property, so the three Any-typed values must match by their own
 * equals.
 */
data class WithPnrManageFare(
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
    val passengerFares: List<WithPnrManagePassengerFare>,
    val productClass: String,
    val ruleNumber: String,
    val ruleTariff: Any,
    val travelClassCode: String
)

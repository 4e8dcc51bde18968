/*
 * Immutable data record of one passenger's baggage allowance on a journey.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Fields typed Any carry no type checks, so callers must cast them before use.
 */
data class BaggageAllowance(
    val baggageAllowanceKey: String,
    val baggageUsage: Any,
    val behavior: Int,
    val journeyKey: String,
    val maximumPieces: Any,
    val maximumWeightPerPiece: Any,
    val passengerKey: String,
    val segmentKeys: Any,
    val totalWeight: Double,
    val typeCodes: List<String>,
    val weightType: Int
) {
}

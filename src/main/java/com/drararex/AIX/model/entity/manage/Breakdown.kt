/*
 * Groups a booking's money figures: add-on, journey and passenger totals, and per-passenger
 * entries keyed by string.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Balances, charges and points are Double, so sums of them can carry binary rounding error.
 */
data class Breakdown(
    val addOnTotals: AddOnTotals,
    val authorizedBalanceDue: Double,
    val balanceDue: Double,
    val journeyTotals: JourneyTotals,
    val journeys: Journeys,
    val passengerTotals: PassengerTotals,
    val passengers: Map<String,Passengers>,
    val pointsBalanceDue: Double,
    val totalAmount: Double,
    val totalCharged: Double,
    val totalPoints: Double,
    val totalPointsToCollect: Double,
    val totalToCollect: Double
)

/*
 * Holds the money totals of a WithoutPnr breakdown, grouping add-on, journey and passenger totals
 * beside balances and totals in amounts and points.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Each amount is a Double, so summed values can carry binary rounding error.
 */
data class WithoutPnrBreakdown(
    val addOnTotals: WithoutPnrAddOnTotals,
    val authorizedBalanceDue: Double,
    val balanceDue: Double,
    val journeyTotals: WithoutPnrJourneyTotals,
    val journeys: WithoutPnrJourneys,
    val passengerTotals: WithoutPnrPassengerTotals,
    val passengers: WithoutPnrPassengers,
    val pointsBalanceDue: Double,
    val totalAmount: Double,
    val totalCharged: Double,
    val totalPoints: Double,
    val totalPointsToCollect: Double,
    val totalToCollect: Double
)

/*
 * Nests add-on, journey and passenger totals beside balance-due, charged, points and to-collect
 * figures held as doubles.
 */
package com.drararex.AIX.model.entity.manage

/**
 * As a data class, equals and hashCode also compare every nested object field.
 */
data class WithPnrBreakdown(
    val addOnTotals: WithPnrAddOnTotals,
    val authorizedBalanceDue: Double,
    val balanceDue: Double,
    val journeyTotals: WithPnrJourneyTotals,
    val journeys: WithPnrJourneys,
    val passengerTotals: WithPnrPassengerTotals,
    val passengers: WithPnrManagePassengers,
    val pointsBalanceDue: Double,
    val totalAmount: Double,
    val totalCharged: Double,
    val totalPoints: Double,
    val totalPointsToCollect: Double,
    val totalToCollect: Double
)

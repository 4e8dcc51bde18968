/*
 * Holds a payment breakdown: monetary and points totals, balances due, and journeys and
 * passengers, each as a map keyed by string; it has no logic of its own.
 */
package com.drararex.AIX.model.entity.payments

data class V2Breakdown(
    val addOnTotals: AddOnTotals,
    val authorizedBalanceDue: Double,
    val balanceDue: Double,
    val journeyTotals: JourneyTotals,
    val journeys: Map<String, Journeys>,
    val passengerTotals: PassengerTotals,
    val passengers: Map<String, Passengers>,
    val pointsBalanceDue: Double,
    val totalAmount: Double,
    val totalCharged: Double,
    val totalPoints: Double,
    val totalPointsToCollect: Double,
    val totalToCollect: Double
)

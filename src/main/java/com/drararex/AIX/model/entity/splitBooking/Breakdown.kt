/*
 * Immutable money summary of a booking: integer totals, balances due and points, with per-journey
 * and per-passenger entries keyed by string.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * Values are stored exactly as given, because no field here is computed from or checked against
 * another.
 */
data class Breakdown(
        val addOnTotals: AddOnTotals,
        val authorizedBalanceDue: Int,
        val balanceDue: Int,
        val journeyTotals: JourneyTotals,
        val journeys: Map<String, Journeys>,
        val passengerTotals: PassengerTotals,
        val passengers: Map<String, Passengers>,
        val pointsBalanceDue: Int,
        val totalAmount: Int,
        val totalCharged: Int,
        val totalPoints: Int,
        val totalPointsToCollect: Int,
        val totalToCollect: Int
)

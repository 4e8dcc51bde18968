/*
 * Holds a booking's price breakdown as an immutable value: money and points totals and balances as
 * Double, with nested add-on, journey and passenger totals.
 */
package com.drararex.AIX.model.entity.checkIn

data class BreakdownC(
    val addOnTotals: AddOnTotalsC,
    val authorizedBalanceDue: Double,
    val balanceDue: Double,
    val journeyTotals: JourneyTotalsC,
    val journeys: PrJourneyKeyC,
    val passengerTotals: PassengerTotalsC,
    val passengers: PassKeyInfoC,
    val pointsBalanceDue: Double,
    val totalAmount: Double,
    val totalCharged: Double,
    val totalPoints: Double,
    val totalPointsToCollect: Double,
    val totalToCollect: Double
)

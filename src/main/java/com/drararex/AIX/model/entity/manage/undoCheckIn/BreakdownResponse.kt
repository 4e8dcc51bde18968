/*
 * Groups untyped balance, points, collection and charge totals with nested passenger, journey and
 * add-on breakdowns; every field defaults to null, so any may be absent.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class BreakdownResponse(
    val balanceDue: Any? = null,
    val pointsBalanceDue: Any? = null,
    val authorizedBalanceDue: Any? = null,
    val totalAmount: Any? = null,
    val totalPoints: Any? = null,
    val totalToCollect: Any? = null,
    val totalPointsToCollect: Any? = null,
    val totalCharged: Any? = null,
    val passengerTotals: PassengerTotalsResponse? = null,
    val passengers: PassengersResponse? = null,
    val journeyTotals: JourneyTotalsResponse? = null,
    val journeys: Map<String, JourneyKeyResponse>? = null,
    val addOnTotals: AddOnTotalsResponse? = null
)

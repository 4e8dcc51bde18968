/*
 * Holds a seat choice keyed by journey, passenger and unit, with nullable flags for fees and SSRs,
 * plus a mutable id that starts at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedSeatTable(
    val collectedCurrencyCode: String?,
    val ignoreSeatSsrs: Boolean?,
    val journeyKey: String?,
    val passengerKey: String?,
    val unitKey: String?,
    val waiveFee: Boolean?
){
    var id = 0
}

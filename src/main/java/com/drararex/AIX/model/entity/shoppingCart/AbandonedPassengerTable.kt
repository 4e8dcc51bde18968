/*
 * Holds one passenger's key, type code and nullable infant flag, plus a mutable id starting at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedPassengerTable(
    val isInfantRequired: Boolean?,
    val passengerKey: String?,
    val passengerTypeCode: String?
) {
    var id = 0
}

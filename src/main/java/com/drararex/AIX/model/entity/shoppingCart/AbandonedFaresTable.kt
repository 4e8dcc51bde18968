/*
 * Holds nullable fare keys for a journey and an optional round trip, plus type, discount, currency
 * and promotion codes.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedFaresTable(
    val journeyKey: String?,
    val fareAvailabilityKey: String?,
    val roundTripJourneyKey: String?,
    val roundTripFareAvailabilityKey: String?,
    val type :String?,
    val discountCode :String?,
    val currencyCode :String?,
    val promotionCode :String?
) {
    /**
     * The id is not a constructor parameter, so it stays 0 until it is assigned after
     * construction.
     */
    var id = 0
}

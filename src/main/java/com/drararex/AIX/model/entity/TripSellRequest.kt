/*
 * Bundles the currency, sell keys, passengers and SSRs for one trip sell request.
 */
package com.drararex.AIX.model.entity

data class TripSellRequest(
    val currencyCode: String,
    val keys: List<TripSellKey>,
    val passengers: PassengersInfo,
    val promotionCode: String = "",
    val ssrs: List<Ssrsell>
)

/*
 * Immutable holder bundling availability data with its navigation token, passengers and promotion
 * details.
 */
package com.drararex.AIX.model.entity

data class SimpleAvailResponseEntity(
    val data: Data,
    val navToken: NavToken,
    val passengers: SearchAvailPassengers,
    val promoDetails: PromoDetails
)

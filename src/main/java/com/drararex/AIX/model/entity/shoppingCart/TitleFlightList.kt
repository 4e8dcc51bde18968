/*
 * Carries a passenger name and an infant name, both non-null strings.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class TitleFlightList(
    val passengerName: String,
    val infantName: String
)

/*
 * Read-only passenger record; as a data class, equality and copy cover all seven properties.
 */
package com.drararex.AIX.model.entity.checkIn

data class Passenger(
    val addresses: List<RetroAddresse>,
    val customerNumber: String,
    val discountCode: String,
    val name: RetroName,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: Any
)

/*
 * Journey key and currency code are required; the remaining three fields have defaults.
 */
package com.drararex.AIX.model.entity

data class SeatBlockRequest (
    val journeyKey: String,
    val currencyCode: String,
    val ignoreSeatSsrs: Boolean = false,
    val seatAssignmentMode: String = "",
    val waiveFee: Boolean = false,
)

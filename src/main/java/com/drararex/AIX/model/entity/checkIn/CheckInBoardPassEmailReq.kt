/*
 * Bundles one request's email address, passenger and segment keys, a skip-history flag and a
 * source string.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInBoardPassEmailReq(
    val consolidatedEmailTo: String,
    val passengerKeys: List<PassengerKeys>,
    val segmentKeys: List<String>,
    val skipLogToHistory: Boolean,
    val source: String
)

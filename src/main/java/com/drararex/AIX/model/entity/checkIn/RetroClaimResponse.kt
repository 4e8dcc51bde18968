/*
 * Pairs a required RetroData payload with a StatusInfo that may be null.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroClaimResponse(
    val data: RetroData,
    val statusInfo: StatusInfo?
)

/*
 * Holds booked date, channel type, paid status and status as required strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class RetroInfo(
    val bookedDate: String,
    val channelType: String,
    val paidStatus: String,
    val status: String
)

/*
 * Holds a booking's booked date, channel type, paid status and status, all as strings.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class InfoXX(
    val bookedDate: String,
    val channelType: String,
    val paidStatus: String,
    val status: String
)

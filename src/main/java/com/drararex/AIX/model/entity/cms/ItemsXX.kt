/*
 * Wraps one BookingConfirmation, which Gson reads from the key "booking_confirmation".
 */
package com.drararex.AIX.model.entity.cms

data class ItemsXX(
    val booking_confirmation: BookingConfirmation
)

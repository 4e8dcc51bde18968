/*
 * Immutable pair of a booking payment id and an integer transfer amount.
 */
package com.drararex.AIX.model.entity.splitBooking

data class BookingPaymentTransfer(
        val bookingPaymentId: Int,
        val transferAmount: Int
)

/*
 * Immutable request carrying flags, two emails, passenger keys and lists of transfers and
 * locators.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * Only receivedBy is optional, defaulting to null when omitted.
 */
data class DivideRequest(
    val autoDividePayments: Boolean,
    val bookingPaymentTransfers: List<BookingPaymentTransfer>,
    val cancelSourceBooking: Boolean,
    val childEmail: String,
    val crsRecordLocators: List<CrsRecordLocator>,
    val overrideRestrictions: Boolean,
    val parentEmail: String,
    val passengerKeys: List<String>,
    val receivedBy: String? = null
)

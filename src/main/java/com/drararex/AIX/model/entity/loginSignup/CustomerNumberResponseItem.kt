/*
 * Data class for one booking record with flight, route, status, dates and a list of names.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Dates are kept as plain strings, and nothing here parses or checks them.
 */
data class CustomerNumberResponseItem(
    val bookingStatus: String,
    val destination: String,
    val expiredDate: String,
    val flightDate: String,
    val flightNumber: String,
    val name: List<CustomerName>,
    val origin: String,
    val passengerCount: Int,
    val recordLocator: String
)

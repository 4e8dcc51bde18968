package com.drararex.AIX.app

/**
 * The journey reported with analytics events (the journey_type parameter).
 */
enum class AnalyticsNavFlow {
    Home,
    FlightBooking,
    FlightStatus,
    WebCheckin,
    ManageBooking
}

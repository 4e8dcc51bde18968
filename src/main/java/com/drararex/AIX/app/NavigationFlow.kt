package com.drararex.AIX.app

/**
 * The flow the user is in; shared screens (seats, add-ons, payment) read it from AppState to know
 * where they were opened from and where to go next.
 */
enum class NavigationFlow {
    HOME,
    BOOKING,
    SHOPPING_CART,
    PAYMENT_FLOW,
    PAYMENT_FLOW_OPTIONS,
    MANAGE,
    MANAGE_ADD_ONS,
    MANAGE_ADD_ONS_PAYMENTS,
    MANAGE_SEATS_PAYMENTS,
    CHANGE_FLIGHT,
    CHANGE_FLIGHT_PAYMENTS,
    CHANGE_ADD_ONS,
    ADD_INFANT,
    CHECK_IN,
    CHECK_IN_DIALOG,
    CHECK_IN_PAYMENTS,
    TRAVEL_CERTIFICATE,
    TRAVEL_CERTIFICATE_MAKE_PAYMENT
}

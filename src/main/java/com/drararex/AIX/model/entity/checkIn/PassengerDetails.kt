/*
 * Immutable holder of check-in display strings for banners, messages, notifications and icons;
 * every field is a required non-null String with no defaults.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerDetails(
    val checkInBanner: String,
    val checkInBannerText: String,
    val checkInCartIcon: String,
    val checkInLuggageIcon: String,
    val checkInMealIcon: String,
    val checkInMessage: String,
    val checkInNotificationMsg: String,
    val checkInNotificationTitle: String,
    val checkInPassengerIcon: String
)

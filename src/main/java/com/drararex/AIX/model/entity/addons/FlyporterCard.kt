/*
 * Groups a bssrCode and description with integer counts of bags and bookings.
 */
package com.drararex.AIX.model.entity.addons

data class FlyporterCard(
    val bssrCode: String,
    val description: String,
    val numberOfBags: Int,
    val numberOfBookings: Int
)

/*
 * Navigates from SelectPassengersFragment to the booking status dialog destination using its
 * navigation controller.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.fragment.findNavController

internal class BookingStatusNavigation(private val fragment: SelectPassengersFragment) {
    fun navigate() {
        fragment.findNavController().navigate(com.drararex.AIX.R.id.bookingStatusDialog)
    }
}

/*
 * Navigates from the payment option fragment using the given directions on its navigation
 * controller.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

internal fun TravelPaymentOptionFragment.navigateToPaymentAction(action: NavDirections) {
    findNavController().navigate(action)
}

/*
 * Navigates the fragment's nav controller to the destination and arguments that the given
 * directions describe.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

internal fun PaymentOptionFragment.startPaymentProcessTpmNavigation(
    action: NavDirections
) {
    findNavController().navigate(action)
}

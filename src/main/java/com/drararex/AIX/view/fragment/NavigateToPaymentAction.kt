/*
 * Lets the payment option fragment navigate with given directions through its own NavController.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun CheckInPaymentOptionFragment.navigateToPaymentAction(action: NavDirections) = findNavController().navigate(action)

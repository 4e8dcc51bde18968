/*
 * Gives the single navigation action from the check-in payments screen to the payment option
 * screen. The action carries no arguments.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CheckInPaymentsFragmentDirections private constructor() {
  companion object {
    fun actionCheckInPaymentsFragmentToCheckInPaymentOptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkInPaymentsFragment_to_checkInPaymentOptionFragment)
  }
}

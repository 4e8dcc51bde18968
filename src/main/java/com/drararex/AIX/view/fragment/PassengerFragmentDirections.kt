/*
 * Offers one argument-free action, from the passenger screen to home, built from its action id.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class PassengerFragmentDirections private constructor() {
  public companion object {
    public fun actionPassengerFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_passengerFragment_to_homeFragment)
  }
}

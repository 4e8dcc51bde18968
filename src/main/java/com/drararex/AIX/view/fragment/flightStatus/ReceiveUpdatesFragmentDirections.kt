/*
 * Holds one navigation action, with no arguments, from the receive-updates dialog to the flight
 * status list, and it is reached only through the companion.
 */
package com.drararex.AIX.view.fragment.flightStatus

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ReceiveUpdatesFragmentDirections private constructor() {
  companion object {
    fun actionReceiveUpdatesFragmentToFlightStatusListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_receiveUpdatesFragment_to_flightStatusListFragment)
  }
}

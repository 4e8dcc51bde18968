/*
 * Provides a navigation action from the flight status list to the receive-updates screen, and the
 * action carries no arguments.
 */
package com.drararex.AIX.view.fragment.flightStatus

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class FlightStatusListFragmentDirections private constructor() {
  companion object {
    fun actionFlightStatusListFragmentToReceiveUpdatesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_flightStatusListFragment_to_receiveUpdatesFragment)
  }
}

/*
 * Provides the argument-free navigation action from the itinerary screen to the manage add-on
 * screen through a companion factory.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ItineraryFragmentDirections private constructor() {
  public companion object {
    public fun actionItineraryFragmentToManageAddOnFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_itineraryFragment_to_manageAddOnFragment)
  }
}

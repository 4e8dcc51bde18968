/*
 * Builds navigation directions away from the cancel-journey selection screen, toward flight change
 * or booking cancellation. Each factory wraps a generated action id in ActionOnlyNavDirections, so
 * no arguments travel with either move.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor blocks instances, so the companion functions are the only way in.
 */
class SelectCancelJourneyFragmentDirections private constructor() {
  companion object {
    fun actionSelectCancelJourneyFragmentToChangeFlightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectCancelJourneyFragment_to_changeFlightFragment)

    fun actionSelectCancelJourneyFragmentToCancelBookingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectCancelJourneyFragment_to_cancelBookingFragment)
  }
}

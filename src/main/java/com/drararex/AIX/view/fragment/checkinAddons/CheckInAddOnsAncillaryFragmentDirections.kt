/*
 * Builds the navigation requests for the three actions that leave the add-ons ancillary screen.
 * The class has a private constructor, so callers go through the companion's factory methods. The
 * two meals actions take no arguments and use ActionOnlyNavDirections. The bundle-pack action
 * wraps a private data class that writes virtualSelect into the argument Bundle.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CheckInAddOnsAncillaryFragmentDirections private constructor() {
    private data class ActionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(
        val virtualSelect: String = "0"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_checkInAddOnsAncillaryFragment_to_checkInBundlePackFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The key must match the argument name that the bundle-pack destination reads;
                // when the caller gives no value it is "0".
                result.putString("virtualSelect", this.virtualSelect)
                return result
            }
    }

    companion object {
        fun actionCheckInAddOnsAncillaryFragmentToCheckInMealsDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_checkInAddOnsAncillaryFragment_to_checkInMealsDialogFragment)

        fun actionCheckInAddOnsAncillaryFragmentToCheckInMealsExploreFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_checkInAddOnsAncillaryFragment_to_checkInMealsExploreFragment)

        fun actionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(
            virtualSelect: String = "0"
        ): NavDirections =
            ActionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(virtualSelect)
    }
}

/*
 * Builds the navigation directions for leaving the change-flight add-ons screen. One action goes
 * to the bundle pack screen with a virtualSelect string, "0" by default; the other goes to the
 * meals explore screen with no arguments. Callers get NavDirections from the companion, since the
 * constructor is private.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ChangeFlightAddOnsAncillaryFragmentDirections private constructor() {
  private data class ActionChangeFlightAddOnsAncillaryFragmentToChangeFlightBundlePackFragment(
    val virtualSelect: String = "0"
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_ChangeFlightAddOnsAncillaryFragment_to_changeFlightBundlePackFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination must read this same "virtualSelect" key.
        result.putString("virtualSelect", this.virtualSelect)
        return result
      }
  }

  companion object {
    fun actionChangeFlightAddOnsAncillaryFragmentToChangeFlightBundlePackFragment(virtualSelect:
        String  = "0"): NavDirections =
        ActionChangeFlightAddOnsAncillaryFragmentToChangeFlightBundlePackFragment(virtualSelect)

    fun actionChangeFlightAddOnsAncillaryFragmentToChangeFlightMealsExploreFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_ChangeFlightAddOnsAncillaryFragment_to_changeFlightMealsExploreFragment)
  }
}

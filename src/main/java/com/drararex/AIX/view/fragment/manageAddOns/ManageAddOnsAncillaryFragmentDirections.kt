/*
 * Builds the navigation directions out of the add-ons ancillary screen: an argument-free action to
 * the meals explore screen, and an action to the bundle pack screen that carries one virtualSelect
 * string.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class ManageAddOnsAncillaryFragmentDirections private constructor() {
  /**
   * virtualSelect falls back to "0" when the caller gives none.
   */
  private data class ActionManageAddOnsAncillaryFragmentToManageBundlePackFragment(
    val virtualSelect: String = "0"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_manageAddOnsAncillaryFragment_to_manageBundlePackFragment

    override fun getArguments(): Bundle {
        // A new Bundle is built on each call.
        val result = Bundle()
        result.putString("virtualSelect", this.virtualSelect)
        return result
      }
  }

  companion object {
    fun actionManageAddOnsAncillaryFragmentToManageMealsExploreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageAddOnsAncillaryFragment_to_manageMealsExploreFragment)

    fun actionManageAddOnsAncillaryFragmentToManageBundlePackFragment(virtualSelect: String =
        "0"): NavDirections =
        ActionManageAddOnsAncillaryFragmentToManageBundlePackFragment(virtualSelect)
  }
}

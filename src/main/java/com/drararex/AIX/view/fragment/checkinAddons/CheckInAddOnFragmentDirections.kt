/*
 * Builds the navigation actions that leave the check-in add-on screen. The companion factories
 * return NavDirections: one carries only an action id, and the other also carries a selected pass
 * key as a navigation argument.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CheckInAddOnFragmentDirections private constructor() {
  /**
   * Carries one string argument. It is private, so callers get it only as NavDirections from the
   * companion factory.
   */
  private data class ActionCheckInAddOnFragmentToCheckInSelectedAddOnsFragment(
    val selectedPassKey: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_checkInAddOnFragment_to_checkInSelectedAddOnsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Bundle key must match the argument name that the destination reads, or the
        // destination will not find the value.
        result.putString("selectedPassKey", this.selectedPassKey)
        return result
      }
  }

  companion object {
    /**
     * Takes no arguments, so a plain action-id direction is enough.
     */
    fun actionCheckInAddOnFragmentToCheckInAddOnsAncillaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkInAddOnFragment_to_checkInAddOnsAncillaryFragment)

    fun actionCheckInAddOnFragmentToCheckInSelectedAddOnsFragment(selectedPassKey: String):
        NavDirections = ActionCheckInAddOnFragmentToCheckInSelectedAddOnsFragment(selectedPassKey)
  }
}

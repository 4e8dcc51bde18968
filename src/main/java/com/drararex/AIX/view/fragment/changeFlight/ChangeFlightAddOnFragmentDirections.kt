/*
 * Builds the navigation directions for leaving the change-flight add-on screen, using companion
 * factory functions. One leads to a selected add-on screen and carries a pass key string. The
 * other leads to an ancillary screen and carries no arguments.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ChangeFlightAddOnFragmentDirections private constructor() {
  /**
   * As a data class, two directions built with the same pass key are equal.
   */
  private data class ActionChangeFlightAddonFragmentToChangeFlightSelectedAddOnFragment(
    public val selectedPassKey: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_changeFlightAddonFragment_to_changeFlightSelectedAddOnFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The receiving screen must read the key back under this same name.
        result.putString("selectedPassKey", this.selectedPassKey)
        return result
      }
  }

  public companion object {
    public fun actionChangeFlightAddonFragmentToChangeFlightSelectedAddOnFragment(selectedPassKey:
        String): NavDirections =
        ActionChangeFlightAddonFragmentToChangeFlightSelectedAddOnFragment(selectedPassKey)

    public
        fun actionChangeFlightAddonFragmentToChangeFlightAddOnsAncillaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeFlightAddonFragment_to_changeFlightAddOnsAncillaryFragment)
  }
}

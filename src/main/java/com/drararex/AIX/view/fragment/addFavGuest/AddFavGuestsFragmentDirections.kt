/*
 * Builds the navigation action to the add-guests alert dialog carrying one navFlow string; the
 * private constructor leaves the companion factory as the only entry point.
 */
package com.drararex.AIX.view.fragment.addFavGuest

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class AddFavGuestsFragmentDirections private constructor() {
  private data class ActionAddFavGuestsFragmentToAddGuestsAlertDialog(
    public val navFlow: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addFavGuestsFragment_to_addGuestsAlertDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      // Each call builds a fresh Bundle, keyed "navFlow" as AddGuestsAlertDialogArgs.fromBundle
      // expects.
      val result = Bundle()
      result.putString("navFlow", this.navFlow)
      return result
    }
  }

  public companion object {
    public fun actionAddFavGuestsFragmentToAddGuestsAlertDialog(navFlow: String): NavDirections =
        ActionAddFavGuestsFragmentToAddGuestsAlertDialog(navFlow)
  }
}

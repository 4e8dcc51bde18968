/*
 * Builds the navigation action from the guest details form to the associate-selection destination,
 * carrying one string under the key "infantPasKey"; callers get it only through the companion
 * factory.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class GuestDetailsFormFragmentDirections private constructor() {
  private data class ActionGuestDetailsFormFragmentToSelectAssociateFragment(
    val infantPasKey: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_GuestDetailsFormFragment_to_selectAssociateFragment

    override fun getArguments(): Bundle {
      // A new Bundle is built on every call.
      val result = Bundle()
      result.putString("infantPasKey", this.infantPasKey)
      return result
    }
  }

  companion object {
    /**
     * Returns the NavDirections interface because the implementing class is private.
     */
    public fun actionGuestDetailsFormFragmentToSelectAssociateFragment(infantPasKey: String):
        NavDirections = ActionGuestDetailsFormFragmentToSelectAssociateFragment(infantPasKey)
  }
}

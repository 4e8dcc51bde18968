/*
 * Builds the navigation requests for leaving the add-infant screen. Each companion factory wraps
 * its argument in a private data class that implements NavDirections, pairing a fixed action id
 * with a Bundle that holds the argument. Callers only ever see the NavDirections interface.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class AddInfantFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality on pasIndex, and getArguments builds a new Bundle on
   * every call.
   */
  private data class ActionAddInfantFragmentToInfantDetailsFormFragment(
    public val pasIndex: Int,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addInfantFragment_to_infantDetailsFormFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The receiving side must look up this exact key string, so renaming it here alone changes
        // what the destination gets.
        result.putInt("pasIndex", this.pasIndex)
        return result
      }
  }

  private data class ActionAddInfantFragmentToManagePaymentsFragment(
    public val screenType: String = "",
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addInfantFragment_to_managePaymentsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The empty-string default is stored as given, so the Bundle always holds the screenType
        // key even when the caller passes nothing.
        result.putString("screenType", this.screenType)
        return result
      }
  }

  public companion object {
    public fun actionAddInfantFragmentToInfantDetailsFormFragment(pasIndex: Int):
        NavDirections = ActionAddInfantFragmentToInfantDetailsFormFragment(pasIndex)

    public fun actionAddInfantFragmentToManagePaymentsFragment(screenType: String = ""):
        NavDirections = ActionAddInfantFragmentToManagePaymentsFragment(screenType)
  }
}

/*
 * Builds the navigation action from the infant details form to the adult selection screen. The
 * action carries the infant's passenger key as one string argument. The private constructor leaves
 * the companion factory as the only way to get an instance.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class InfantDetailsFormFragmentDirections private constructor() {
  private data class ActionInfantDetailsFormFragmentToSelectAdultFragment(
    public val infantPasKey: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_infantDetailsFormFragment_to_selectAdultFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("infantPasKey", this.infantPasKey)
        return result
      }
  }

  public companion object {
    public
        fun
        actionInfantDetailsFormFragmentToSelectAdultFragment(infantPasKey: String): NavDirections =
        ActionInfantDetailsFormFragmentToSelectAdultFragment(
            infantPasKey
    )
  }
}

/*
 * Builds the Navigation directions for actions leaving the contact details update screen. The
 * private constructor blocks instances, so callers use only the companion factory functions. Two
 * actions carry an argument through private data classes that pack it into a Bundle. The rest use
 * ActionOnlyNavDirections with no arguments.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class UpdateContactDetailsFragmentDirections private constructor() {
  /**
   * Data class equality makes two directions with the same passenger index compare equal.
   */
  private data class ActionUpdateContactDetailsFragmentToUpdateGuestDetailsFragment(
    public val pasIndex: Int,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_updateContactDetailsFragment_to_updateGuestDetailsFragment

    /**
     * A new Bundle is built on each call, so pasIndex 2 gives a Bundle mapping "pasIndex" to 2,
     * which the destination reads back by that key.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("pasIndex", this.pasIndex)
        return result
      }
  }

  /**
   * screenType defaults to an empty string, so the key is always present in the Bundle even when
   * no value is given.
   */
  private data class ActionUpdateContactDetailsFragmentToManagePaymentsFragment(
    public val screenType: String = "",
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_updateContactDetailsFragment_to_managePaymentsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        return result
      }
  }

  public companion object {
    public fun actionUpdateContactDetailsFragmentToUpdateGuestDetailsFragment(pasIndex: Int):
        NavDirections = ActionUpdateContactDetailsFragmentToUpdateGuestDetailsFragment(pasIndex)

    public fun actionUpdateContactDetailsFragmentToSelectPassengersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateContactDetailsFragment_to_selectPassengersFragment)

    public fun actionUpdateContactDetailsFragmentToGuestFareBreakupFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateContactDetailsFragment_to_guestFareBreakupFragment2)

    public fun actionUpdateContactDetailsFragmentToSelectPrimaryPassengerFragmentManage():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_updateContactDetailsFragment_to_selectPrimaryPassengerFragmentManage)

    public fun actionUpdateContactDetailsFragmentToSelectEmergencyPassengerFragmentManage():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_updateContactDetailsFragment_to_selectEmergencyPassengerFragmentManage)

    public fun actionUpdateContactDetailsFragmentToSelectRelationshipFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateContactDetailsFragment_to_selectRelationshipFragment)

    /**
     * This default mirrors the data class default, so calling it with no argument sends "" as
     * screenType.
     */
    public fun actionUpdateContactDetailsFragmentToManagePaymentsFragment(screenType: String = ""):
        NavDirections = ActionUpdateContactDetailsFragmentToManagePaymentsFragment(screenType)
  }
}

/*
 * Builds the navigation actions that leave the other-contacts screen, reached only through the
 * companion because the constructor is private. Two actions carry a value and are private data
 * classes that pack it into a Bundle in getArguments; the others are ActionOnlyNavDirections
 * holding just an action id and no arguments.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class OtherContactsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same pasIndex compare equal and hash alike.
   */
  private data class ActionOtherContactsFragmentToGuestDetailsFormFragment(
    public val pasIndex: Int,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_otherContactsFragment_to_GuestDetailsFormFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "pasIndex" must match the argument name on the destination, or it reads no value.
      result.putInt("pasIndex", this.pasIndex)
      return result
    }
  }

  /**
   * Carries navFlow as a non-null String to the add-guests dialog.
   */
  private data class ActionOtherContactsFragmentToAddGuestsAlertDialog(
    public val navFlow: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_otherContactsFragment_to_addGuestsAlertDialog

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Stored under the key "navFlow", which the dialog must read with the same name.
      result.putString("navFlow", this.navFlow)
      return result
    }
  }

  public companion object {
    public fun actionOtherContactsFragmentToGuestDetailsFormFragment(pasIndex: Int):
        NavDirections = ActionOtherContactsFragmentToGuestDetailsFormFragment(pasIndex)

    /**
     * Argument-free routes: the action id alone tells the NavController where to go.
     */
    public fun actionOtherContactsFragmentToSelectPrimaryPassengerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherContactsFragment_to_selectPrimaryPassengerFragment)

    public fun actionOtherContactsFragmentToSelectEmergencyPassengerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherContactsFragment_to_selectEmergencyPassengerFragment)

    public fun actionOtherContactsFragmentToSelectRelationshipFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherContactsFragment_to_selectRelationshipFragment)

    public fun actionOtherContactsFragmentToSelectCompanyPassengerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherContactsFragment_to_selectCompanyPassengerFragment)

    public fun actionOtherContactsFragmentToGuestFareBreakupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherContactsFragment_to_guestFareBreakupFragment)

    public fun actionOtherContactsFragmentToAddFavGuestsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherContactsFragment_to_addFavGuestsFragment)

    public fun actionOtherContactsFragmentToAddGuestsAlertDialog(navFlow: String): NavDirections =
        ActionOtherContactsFragmentToAddGuestsAlertDialog(navFlow)
  }
}

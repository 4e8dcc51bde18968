/*
 * Builds the three navigation actions that leave the manage screen. Two carry no arguments and are
 * plain ActionOnlyNavDirections. The search action is a private data class that packs its one
 * string into a bundle.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ManageFragmentDirections private constructor() {
  private data class ActionManageFragmentToSearchFragment(
    public val searchType: String = "fromDestination"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_manageFragment_to_searchFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("searchType", this.searchType)
        return result
      }
  }

  public companion object {
    public fun actionManageFragmentToSelectPassengersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageFragment_to_selectPassengersFragment)

    public fun actionManageFragmentToItineraryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageFragment_to_itineraryFragment)

    /**
     * Omitting searchType yields "fromDestination", the same default the data class declares, so
     * both paths agree.
     */
    public
        fun actionManageFragmentToSearchFragment(searchType: String = "fromDestination"):
        NavDirections = ActionManageFragmentToSearchFragment(searchType)
  }
}

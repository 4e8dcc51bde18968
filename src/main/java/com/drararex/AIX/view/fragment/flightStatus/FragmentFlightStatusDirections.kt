/*
 * Builds the navigation actions that leave the flight status screen: two of them carry no
 * arguments, and the search action carries one searchType string.
 */
package com.drararex.AIX.view.fragment.flightStatus

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class FragmentFlightStatusDirections private constructor() {
  /**
   * Data class equality compares searchType, and getArguments builds a new Bundle on each call
   * that holds searchType under the key "searchType".
   */
  private data class ActionFragmentFlightStatusToSearchFragment(
    val searchType: String = "fromDestination"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentFlightStatus_to_searchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("searchType", this.searchType)
      return result
    }
  }

  companion object {
    fun actionFragmentFlightStatusToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentFlightStatus_to_homeFragment)

    /**
     * Calling this without an argument passes the default "fromDestination".
     */
    fun actionFragmentFlightStatusToSearchFragment(searchType: String = "fromDestination"):
        NavDirections = ActionFragmentFlightStatusToSearchFragment(searchType)

    fun actionFragmentFlightStatusToFlightStatusListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentFlightStatus_to_flightStatusListFragment)
  }
}

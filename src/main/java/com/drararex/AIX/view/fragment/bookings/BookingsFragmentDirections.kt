/*
 * Builds the navigation directions for the two actions that leave the bookings screen. Callers
 * must go through the companion factories because the class cannot be constructed. The search
 * action carries one string argument, searchType, which defaults to "fromDestination" and is
 * packed into a Bundle under that key. The passenger action carries no arguments.
 */
package com.drararex.AIX.view.fragment.bookings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class BookingsFragmentDirections private constructor() {
  private data class ActionBookingsFragmentToSearchFragment(
    public val searchType: String = "fromDestination"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_bookingsFragment_to_searchFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("searchType", this.searchType)
        return result
      }
  }

  public companion object {
    public fun actionBookingsFragmentToSearchFragment(searchType: String = "fromDestination"):
        NavDirections = ActionBookingsFragmentToSearchFragment(searchType)

    public fun actionBookingsFragmentToSelectPassengersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bookingsFragment_to_selectPassengersFragment)
  }
}

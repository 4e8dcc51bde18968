/*
 * Builds the NavDirections for each navigation action that leaves FlightSearchFragment. Each
 * companion function pairs an action id with the argument Bundle that the destination reads by
 * key. Actions without arguments use ActionOnlyNavDirections; the others are private data classes
 * whose getArguments writes every property under its own name, so a key renamed here must match
 * the destination's argument name.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion functions as the only way to build these
 * directions.
 */
class FlightSearchFragmentDirections private constructor() {
  /**
   * Writes searchType under the key "searchType". The default "fromDestination" is also the value
   * FlightSearchFragment passes for the origin box.
   */
  private data class ActionFlightSearchFragmentToSearchFragment2(
    val searchType: String = "fromDestination"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_flightSearchFragment_to_searchFragment2

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("searchType", this.searchType)
        return result
      }
  }

  /**
   * Carries the SME flag and the six fareType slots. Because this is a data class with an Array
   * property, equals compares the array by reference, not by content.
   */
  private data class ActionFlightSearchFragmentToFlightFareFragment(
    val isSmeFare: Boolean = false,
    val fareType: Array<String>
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_flightSearchFragment_to_flightFareFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isSmeFare", this.isSmeFare)
        result.putStringArray("fareType", this.fareType)
        return result
      }
  }

  /**
   * The four shopping-cart flags default to false and infantFare to 1. continueToBooking passes
   * none of them, so it sends these defaults.
   */
  private data class ActionFlightSearchFragmentToBookingActivity(
    val shoppingCart: Boolean = false,
    val shoppingCartContacts: Boolean = false,
    val shoppingCartAddOns: Boolean = false,
    val shoppingCartSeats: Boolean = false,
    val infantFare: Int = 1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_flightSearchFragment_to_bookingActivity

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("shoppingCart", this.shoppingCart)
        result.putBoolean("shoppingCartContacts", this.shoppingCartContacts)
        result.putBoolean("shoppingCartAddOns", this.shoppingCartAddOns)
        result.putBoolean("shoppingCartSeats", this.shoppingCartSeats)
        result.putInt("infantFare", this.infantFare)
        return result
      }
  }

  companion object {
    /**
     * Actions without arguments return ActionOnlyNavDirections, whose argument Bundle is empty.
     */
    fun actionFlightSearchFragmentToCalendarFaresFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_flightSearchFragment_to_calendarFaresFragment)

    fun actionFlightSearchFragmentToSearchFragment2(searchType: String = "fromDestination"):
        NavDirections = ActionFlightSearchFragmentToSearchFragment2(searchType)

    fun actionFlightSearchFragmentToPassengerFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_flightSearchFragment_to_passengerFragment2)

    fun actionFlightSearchFragmentToFlightFareFragment(isSmeFare: Boolean = false, fareType:
        Array<String>): NavDirections = ActionFlightSearchFragmentToFlightFareFragment(isSmeFare,
        fareType)

    fun actionFlightSearchFragmentToFareBreakUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_flightSearchFragment_to_fareBreakUpFragment)

    fun actionFlightSearchFragmentToBookingActivity(
      shoppingCart: Boolean = false,
      shoppingCartContacts: Boolean = false,
      shoppingCartAddOns: Boolean = false,
      shoppingCartSeats: Boolean = false,
      infantFare: Int = 1
    ): NavDirections = ActionFlightSearchFragmentToBookingActivity(shoppingCart,
        shoppingCartContacts, shoppingCartAddOns, shoppingCartSeats, infantFare)

    fun actionFlightSearchFragmentToFlightDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_flightSearchFragment_to_flightDetailsFragment)
  }
}

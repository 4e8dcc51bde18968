/*
 * Supplies the argument-free navigation action from the calendar fares screen to flight search.
 * The private constructor leaves the companion function as the only way in.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CalendarFaresFragmentDirections private constructor() {
  companion object {
    public fun actionCalendarFaresFragmentToFlightSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calendarFaresFragment_to_flightSearchFragment)
  }
}

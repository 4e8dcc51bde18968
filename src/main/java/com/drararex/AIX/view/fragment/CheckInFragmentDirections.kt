/*
 * Supplies navigation from the check-in screen to passenger selection or safety info, each as an
 * argument-free NavDirections wrapping its action id.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class CheckInFragmentDirections private constructor() {
  companion object {
    fun actionCheckInFragmentToSelectPassengersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkInFragment_to_selectPassengersFragment)

    fun actionCheckInFragmentToSafetyInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkInFragment_to_safetyInfoFragment)
  }
}

/*
 * Provides the single argument-free navigation action from primary-passenger selection to the
 * guest screen, built as an ActionOnlyNavDirections for NavController.navigate.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class SelectPrimaryPassengerFragmentDirections private constructor() {
  companion object {
    fun
        actionSelectPrimaryPassengerFragmentToGuestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPrimaryPassengerFragment_to_guestFragment)
  }
}

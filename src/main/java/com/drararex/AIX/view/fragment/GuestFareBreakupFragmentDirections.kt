/*
 * Supplies the argument-free navigation action from the guest fare breakup to guest terms and
 * conditions; the class itself can't be instantiated.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class GuestFareBreakupFragmentDirections private constructor() {
  companion object {
    fun actionGuestFareBreakupFragment2ToGuestTermsAndConditionFragment2():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_guestFareBreakupFragment2_to_guestTermsAndConditionFragment2)
  }
}

/*
 * Supplies the single action from fareBreakUpFragmentCF to flightSummaryFragmentCF as an
 * argument-free NavDirections, reached only through the companion function.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class FareBreakUpFragmentCFDirections private constructor() {
  public companion object {
    public fun actionFareBreakUpFragmentCFToFlightSummaryFragmentCF(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fareBreakUpFragmentCF_to_flightSummaryFragmentCF)
  }
}

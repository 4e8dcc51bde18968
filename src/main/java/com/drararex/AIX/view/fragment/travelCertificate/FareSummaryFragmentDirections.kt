/*
 * Builds argument-free NavDirections for the fare summary to travel certificate payment action.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class FareSummaryFragmentDirections private constructor() {
  companion object {
    fun actionFaresummayToTravelcertificatePayment(): NavDirections = ActionOnlyNavDirections(R.id.action_faresummay_to_travelcertificatePayment)
  }
}

/*
 * Exposes two argument-free navigation actions from the travel certificate detail screen as
 * NavDirections; the private constructor leaves the companion functions as the only entry point.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class TravelCertificateDetailFragmentDirections private constructor() {
  companion object {
    fun actionTravelCertificateDetailToTravelcertificatePayment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_travelCertificateDetail_to_travelcertificatePayment)

    fun actionTravelCertificateDetailToCheckInPaymentOption(): NavDirections =
        ActionOnlyNavDirections(R.id.action_travelCertificateDetail_to_checkInPaymentOption)
  }
}

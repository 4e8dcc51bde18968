/*
 * Builds the NavDirections for the navigation actions that leave the payment-option screen: two
 * actions with no arguments, and one that passes a payment URL string in its argument Bundle. The
 * private constructor means callers get directions only through the companion factory functions.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class TravelPaymentOptionFragmentDirections private constructor() {
  private data class ActionManagePaymentOptionFragmentToManagePaymentWebFragment(
    public val paymentUrl: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_managePaymentOptionFragment_to_managePaymentWebFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The receiving destination must read the URL under this same "paymentUrl" key.
        result.putString("paymentUrl", this.paymentUrl)
        return result
      }
  }

  public companion object {
    public fun actionTravelcertificatePaymentToFareSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_travelcertificatePayment_to_fareSummary)

    public fun actionTravelcertificatePaymentToTravelcertificateSuccess(): NavDirections =
        ActionOnlyNavDirections(R.id.action_travelcertificatePayment_to_travelcertificate_success)

    public fun actionManagePaymentOptionFragmentToManagePaymentWebFragment(paymentUrl: String):
        NavDirections = ActionManagePaymentOptionFragmentToManagePaymentWebFragment(paymentUrl)
  }
}

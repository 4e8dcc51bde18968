/*
 * Navigation actions out of the payment-options destination: three carry no arguments, and one
 * passes the payment URL, possibly null, to the webview destination as the "paymentUrl" string
 * argument. The private constructor leaves the companion factories as the only way to get them.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class PaymentOptionFragmentDirections private constructor() {
  /**
   * Being a data class, two of these with equal URLs compare equal; getArguments builds a new
   * Bundle on each call.
   */
  private data class ActionPaymentOptionFragmentToPaymentWebviewFragment(
    val paymentUrl: String?,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentOptionFragment_to_paymentWebviewFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("paymentUrl", this.paymentUrl)
      return result
    }
  }

  companion object {
    public fun actionPaymentOptionFragmentToPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentOptionFragment_to_paymentFragment)

    public fun actionPaymentOptionFragmentToSelectOtherBankFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentOptionFragment_to_selectOtherBankFragment)

    public fun actionPaymentOptionFragmentToPaymentWebviewFragment(paymentUrl: String?):
        NavDirections = ActionPaymentOptionFragmentToPaymentWebviewFragment(paymentUrl)

    public fun actionPaymentOptionFragmentToPaymentFailedDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentOptionFragment_to_paymentFailedDialogFragment)
  }
}

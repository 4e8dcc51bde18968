/*
 * Builds the navigation directions for the three actions that leave the payment screen. Each
 * companion factory returns a NavDirections object. The NavDirections supplies the action id that
 * picks the destination and a Bundle of arguments. One action carries no arguments, and each of
 * the other two carries a single String.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class PaymentFragmentDirections private constructor() {
  companion object {
    /**
     * There is no argument here, so the library's action-only directions class is enough.
     */
    public fun actionPaymentFragmentToPaymentOptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_paymentFragment_to_paymentOptionFragment)

    public fun actionPaymentFragmentToSelectedAddOnsFragment(selectedPassKey: String):
        NavDirections = ActionPaymentFragmentToSelectedAddOnsFragment(selectedPassKey)

    public fun actionPaymentFragmentToPaymentWebviewFragment(paymentUrl: String):
        NavDirections = ActionPaymentFragmentToPaymentWebviewFragment(paymentUrl)
  }

  private data class ActionPaymentFragmentToSelectedAddOnsFragment(
    public val selectedPassKey: String
  ) : NavDirections {
    public override fun getActionId(): Int =
          R.id.action_paymentFragment_to_selectedAddOnsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination reads its value under this exact key, so renaming it on only one side
        // loses the value.
        result.putString("selectedPassKey", this.selectedPassKey)
        return result
      }
  }

  private data class ActionPaymentFragmentToPaymentWebviewFragment(
    public val paymentUrl: String
  ) : NavDirections {
    public override fun getActionId(): Int =
          R.id.action_paymentFragment_to_paymentWebviewFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The URL string is passed through unchanged, and no checking happens here.
        result.putString("paymentUrl", this.paymentUrl)
        return result
      }
  }
}

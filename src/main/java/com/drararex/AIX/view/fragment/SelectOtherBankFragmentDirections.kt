/*
 * Builds the navigation directions out of the bank selection screen: a bare action back to the
 * payment options, and one to the payment web view that carries a payment URL.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion's factories as the only way to get these
 * directions.
 */
class SelectOtherBankFragmentDirections private constructor() {
  private data class ActionSelectOtherBankFragmentToPaymentWebviewFragment(
    val paymentUrl: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_selectOtherBankFragment_to_paymentWebviewFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null URL is still put under the "paymentUrl" key, so the bundle holds that key either
        // way.
        result.putString("paymentUrl", this.paymentUrl)
        return result
      }
  }

  companion object {
    fun actionSelectOtherBankFragmentToPaymentOptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectOtherBankFragment_to_paymentOptionFragment)

    fun actionSelectOtherBankFragmentToPaymentWebviewFragment(paymentUrl: String?): NavDirections =
        ActionSelectOtherBankFragmentToPaymentWebviewFragment(paymentUrl)
  }
}

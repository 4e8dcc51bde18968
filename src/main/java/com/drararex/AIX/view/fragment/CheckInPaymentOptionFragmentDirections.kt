/*
 * Builds the navigation actions available from the payment option screen. One action carries the
 * payment URL as a string argument under the key "paymentUrl". The other goes to the select other
 * bank screen with no arguments. The private constructor leaves the companion factories as the
 * only way to get these directions.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CheckInPaymentOptionFragmentDirections private constructor() {
  /**
   * A data class, so two directions with the same URL are equal.
   */
  private data class ActionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(
    public val paymentUrl: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_checkInPaymentOptionFragment_to_checkInPaymentWebFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the one CheckInPaymentWebFragmentArgs.fromBundle reads, or the web
        // screen throws.
        result.putString("paymentUrl", this.paymentUrl)
        return result
      }
  }

  public companion object {
    public
        fun actionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(paymentUrl: String): NavDirections
        = ActionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(paymentUrl)

    /**
     * Uses ActionOnlyNavDirections because this action needs no arguments.
     */
    public fun actionCheckInPaymentOptionFragmentToCheckInSelectOtherBankFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_checkInPaymentOptionFragment_to_checkInSelectOtherBankFragment)
  }
}

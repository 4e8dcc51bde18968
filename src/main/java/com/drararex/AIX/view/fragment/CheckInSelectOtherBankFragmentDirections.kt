/*
 * Builds the NavDirections used to leave the select-other-bank screen: one action carries no
 * arguments and the other carries a payment URL. Callers use the companion functions. The private
 * data class packs paymentUrl into a Bundle under the key "paymentUrl", so the destination has to
 * read it with that same key.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CheckInSelectOtherBankFragmentDirections private constructor() {
  private data class ActionCheckInSelectOtherBankFragmentToCheckInPaymentWebFragment(
    val paymentUrl: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_checkInSelectOtherBankFragment_to_checkInPaymentWebFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("paymentUrl", this.paymentUrl)
      return result
    }
  }

  companion object {
    fun actionCheckInSelectOtherBankFragmentToCheckInPaymentOptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkInSelectOtherBankFragment_to_checkInPaymentOptionFragment)

    fun actionCheckInSelectOtherBankFragmentToCheckInPaymentWebFragment(paymentUrl: String):
        NavDirections = ActionCheckInSelectOtherBankFragmentToCheckInPaymentWebFragment(paymentUrl)
  }
}

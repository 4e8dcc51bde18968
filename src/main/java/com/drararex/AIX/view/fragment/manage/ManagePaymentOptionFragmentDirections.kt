/*
 * Gives ManagePaymentOptionFragment a typed navigation action to the payment web screen. The
 * companion factory wraps the URL in a private data class, whose action id and Bundle are read
 * when navigating.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ManagePaymentOptionFragmentDirections private constructor() {
  private data class ActionManagePaymentOptionFragmentToManagePaymentWebFragment(
    public val paymentUrl: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_managePaymentOptionFragment_to_managePaymentWebFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The URL is stored under the key "paymentUrl".
        result.putString("paymentUrl", this.paymentUrl)
        return result
      }
  }

  public companion object {
    public
        fun actionManagePaymentOptionFragmentToManagePaymentWebFragment(paymentUrl: String):
        NavDirections =
        ActionManagePaymentOptionFragmentToManagePaymentWebFragment(paymentUrl)
  }
}

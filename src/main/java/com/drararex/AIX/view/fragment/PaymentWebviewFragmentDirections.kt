/*
 * Supplies the navigation action from the payment web view to the payment success screen; it
 * passes no arguments, so an ActionOnlyNavDirections with just the action id is enough.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class PaymentWebviewFragmentDirections private constructor() {
    companion object {
        fun actionPaymentWebviewFragmentToPaymentSuccessFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_paymentWebviewFragment_to_paymentSuccessFragment)
    }
}

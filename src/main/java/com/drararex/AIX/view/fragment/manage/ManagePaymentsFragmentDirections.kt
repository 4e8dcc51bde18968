/*
 * Gives the single navigation action from the payments screen to the payment option screen. The
 * action carries no arguments.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ManagePaymentsFragmentDirections private constructor() {
    companion object {
        fun actionManagePaymentsFragmentToManagePaymentOptionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_managePaymentsFragment_to_managePaymentOptionFragment)
    }
}

/*
 * Supplies the navigation from the cancel-booking screen to the cancel-confirmation screen as a
 * NavDirections with no arguments, built only from an action id.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CancelBookingFragmentDirections private constructor() {
    companion object {
        fun actionCancelBookingFragmentToCancelConfirmationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_cancelBookingFragment_to_cancelConfirmationFragment)
    }
}

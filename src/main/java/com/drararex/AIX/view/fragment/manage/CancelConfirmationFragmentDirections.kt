/*
 * Supplies the navigation from the cancel-confirmation screen to the booking-status dialog as a
 * NavDirections with no arguments, built only from an action id.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class CancelConfirmationFragmentDirections private constructor() {
    companion object {
        fun actionCancelConfirmationFragmentToBookingStatusDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_cancelConfirmationFragment_to_bookingStatusDialog)
    }
}

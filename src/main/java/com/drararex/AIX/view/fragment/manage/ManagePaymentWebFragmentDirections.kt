/*
 * Offers the single navigation action from the payment web screen to the booking status dialog.
 * The action carries no arguments.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class ManagePaymentWebFragmentDirections private constructor() {
    companion object {
        fun actionManagePaymentWebFragmentToBookingStatusDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_managePaymentWebFragment_to_bookingStatusDialog)
    }
}

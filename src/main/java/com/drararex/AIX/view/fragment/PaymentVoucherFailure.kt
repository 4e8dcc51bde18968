/*
 * Hides the check-in payments loader and, when the fragment still has an activity, shows a short
 * retry snackbar. It touches views, so it must run on the main thread.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar

internal class PaymentVoucherFailure(
    private val fragment: CheckInPaymentOptionFragment
) {

    fun run() {
        fragment.binding.loaderPayments.root.visibility =
            View.GONE

        fragment.activity?.let {
            Utils.showSnackbar(
                activity = it,
                msg = "Please try again",
                duration = Snackbar.LENGTH_SHORT
            )
        }
    }
}

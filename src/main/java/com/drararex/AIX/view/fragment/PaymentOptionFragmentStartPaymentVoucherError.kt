/*
 * Hides the payment loader and, while an activity is attached, shows a short "Please try again"
 * snackbar; startPaymentVoucherBody calls it on the main thread.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar

internal fun PaymentOptionFragment.showPaymentVoucherError() {
    binding.loaderPayments.root.visibility = View.GONE
    activity?.let { Utils.showSnackbar(it, "Please try again", Snackbar.LENGTH_SHORT) }
}

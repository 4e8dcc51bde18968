/*
 * Hides the payment loader and shows a snackbar asking the user to try again.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import com.drararex.AIX.model.utility.Utils

internal fun TravelPaymentOptionFragment.hideLoaderAndShowRetry() {
    binding.loaderPayments.root.visibility = View.GONE
    Utils.showSnackbar(requireActivity(), "Please try again", -1)
}

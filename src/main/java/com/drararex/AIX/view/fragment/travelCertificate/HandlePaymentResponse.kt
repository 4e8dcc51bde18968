/*
 * Hides the payment loader, then opens a dialog or shows a retry snackbar depending on the
 * response message.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import com.drararex.AIX.model.utility.Utils

internal fun TravelPaymentOptionFragment.handlePaymentResponse() {
    binding.loaderPayments.root.visibility = View.GONE
    val paymentResponse = checkInViewModel.paymentResponse.value
    // Only a message containing this phrase, in any letter case, opens the dialog; a null response
    // or message falls to the snackbar.
    if (paymentResponse?.message?.contains("Selected payment mode is not present", ignoreCase = true) == true) {
        showDialog()
    } else {
        Utils.showSnackbar(
            requireActivity(), "Please try again", -1
        )
    }
}

package com.drararex.AIX.view.fragment

import android.view.View

internal fun PaymentOptionFragment.showPaymentModeError() {
    binding.loaderPayments.root.visibility = View.GONE
    // A missing response or message counts as no match; the match on the message ignores case.
    if (bookingViewModel.paymentResponse.value?.message?.contains(
            "Selected payment mode is not present",
            ignoreCase = true
        ) == true
    ) {
        showDialog(1, "Sorry, Selected payment mode is not present.")
    } else {
        showDialog(1, "Please try again.")
    }
}

internal fun PaymentOptionFragment.showDefaultPaymentError() {
    binding.loaderPayments.root.visibility = View.GONE
    // Hides the loader before showing the dialog with default arguments.
    showDialog()
}

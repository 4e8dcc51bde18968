package com.drararex.AIX.view.fragment

import kotlinx.coroutines.supervisorScope

/**Fetches the payment URL for the current nav token and continues the payment with it*/
internal suspend fun CheckInPaymentOptionFragment.runCheckPaymentProcess() {
    supervisorScope {
        // Throws if navToken is null, so it must be set before this runs.
        val navToken = bookingViewModel.navToken!!
        // A null payment URL ends the process quietly.
        val paymentUrl = bookingViewModel.fetchPaymentUrl(navToken) ?: return@supervisorScope

        // Only the first payment is inspected; an empty payments list throws here.
        if (paymentUrl.payments[0].attachments.isNotEmpty()) {
            processPaymentUrl(paymentUrl)
        } else {
            checkPaymentProcess(paymentUrl)
        }
    }
}

package com.drararex.AIX.view.fragment

import kotlinx.coroutines.supervisorScope

internal suspend fun PaymentOptionFragment.runPaymentProcessCheck() {
    // A failing child coroutine does not cancel its siblings inside this scope.
    supervisorScope {
        fetchAndCheckPaymentProcess()
    }
}

// Fetches the payment URL; with attachments it is processed, otherwise the payment process is checked again.
private suspend fun PaymentOptionFragment.fetchAndCheckPaymentProcess() {
    // Throws if navToken is null.
    val paymentProcess = bookingViewModel.fetchPaymentUrl(bookingViewModel.navToken!!)
    if (paymentProcess != null) {
        // Throws if payments is empty, because index 0 is read unchecked.
        if (paymentProcess.payments[0].attachments.isNotEmpty()) {
            processPaymentUrl(
                paymentProcess,
                ""
            )
        } else {
            checkPaymentProcess(paymentProcess)
        }
    }
}

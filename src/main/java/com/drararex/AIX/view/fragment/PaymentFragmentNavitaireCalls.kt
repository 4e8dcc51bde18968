/*
 * Fetches the fare breakup and then the payment amount with the same navToken.
 */
package com.drararex.AIX.view.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal suspend fun PaymentFragment.makeNavitaireCalls() {
    supervisorScope {
        try {
            // withContext waits for its block to return before the payment amount call starts.
            withContext(Dispatchers.Main) {
                // A null navToken throws here, and the catch below prints it.
                bookingViewModel.fetchFareBreakupAndState(
                    bookingViewModel.navToken!!
                )
            }
            bookingViewModel.fetchPaymentAmount(
                bookingViewModel.navToken!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

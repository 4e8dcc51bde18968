/*
 * Extends BookingViewModel with a suspend fetch of the payment amount for navToken, posting
 * successful results to paymentAmountResponse on the main dispatcher.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingViewModel.fetchPaymentAmountRequest(
    navToken : String
) {
    try {
        val res_data = bookingRepository.fetchPaymentAmount(navToken)

        if (res_data.status == Status.SUCCESS) {
            withContext(Dispatchers.Main) {
                paymentAmountResponse.value = res_data
            }
        }
    } catch (e: Exception) {
        // Non-success statuses and exceptions leave paymentAmountResponse unchanged.
        e.printStackTrace()
    }
}

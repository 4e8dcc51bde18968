/*
 * Fetches the V2 payment amount for a nav token and publishes it to paymentAmountV2Response on the
 * main dispatcher, but only when its status is SUCCESS.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CheckInViewModel.fetchPaymentAmountV2Work(navToken: String) {
        try {
            val getPaymentAmountResponseData =
                checkInRepository.fetchPaymentAmountV2(navToken)
            // A failed status or an exception leaves the previous value in place, so observers see
            // no change.
            if (getPaymentAmountResponseData.status == Status.SUCCESS) {
                withContext(Dispatchers.Main) {
                    paymentAmountV2Response.value = getPaymentAmountResponseData
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

/*
 * Waits one second, then fetches the payment amount for a navigation token and posts it to
 * paymentAmountResponse on the main thread.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CheckInViewModel.loadPaymentAmount(navToken: String)
{
    delay(1000L)
    try {
        val response = checkInRepository.fetchPaymentAmount(navToken)
        // Only a SUCCESS answer is posted; failures and caught exceptions leave the old value
        // unchanged.
        if(response.status == Status.SUCCESS){
            withContext(Dispatchers.Main){
              paymentAmountResponse.value = response
            }
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
}

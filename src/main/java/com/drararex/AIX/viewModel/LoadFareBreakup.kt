/*
 * Fetches the fare breakup for a navigation token and publishes it to fareBreakupResponse on the
 * main thread.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CheckInViewModel.loadFareBreakup(navToken: String) {
    try {
        val response = checkInRepository.fetchFareBreakup(navToken)
        // Non-success answers and caught exceptions leave the previous value in place.
        if (response.status == Status.SUCCESS) {
            withContext(Dispatchers.Main) {
                fareBreakupResponse.value = response
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

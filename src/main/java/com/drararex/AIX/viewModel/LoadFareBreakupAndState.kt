package com.drararex.AIX.viewModel

import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CheckInViewModel.loadFareBreakupAndState(navToken: String) {
    try {
        val response = checkInRepository.fetchFareBreakupAndState(navToken)
        // Only a success status updates the observed state; failures and exceptions end silently
        // after logging.
        if (response.status == Status.SUCCESS) {
            withContext(Dispatchers.Main) {
                // Setting value is done on Dispatchers.Main, since the repository call may run
                // elsewhere.
                fareBreakupAndStateResponse.value = response
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

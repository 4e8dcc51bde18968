package com.drararex.AIX.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CheckInViewModel.loadFareBreakupAndState(navToken: String) {
    try {
        val response = checkInRepository.fetchFareBreakupAndState(navToken)
        // Every answer, a failure too, ends the loading state; exceptions end silently after
        // logging.
        withContext(Dispatchers.Main) {
            // Setting value is done on Dispatchers.Main, since the repository call may run
            // elsewhere.
            fareBreakupAndStateResponse.value = response
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

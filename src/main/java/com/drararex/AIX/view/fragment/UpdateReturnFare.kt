package com.drararex.AIX.view.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the return fare of the fragment's [searchFlightViewModel].
 *
 * This suspend function updates the returnFare property of the [searchFlightViewModel]
 * with the provided fare value and ensures that the update is performed on the main thread.
 *
 * @param fare The new return fare value to be set.
 */
internal suspend fun FlightSearchFragment.updateReturnFare(fare: Double) {
    // Same as the onward fare: the write runs on the main dispatcher and the caller suspends until
    // it has been applied.
    withContext(Dispatchers.Main) {
        searchFlightViewModel.setReturnFare(fare)
    }
}

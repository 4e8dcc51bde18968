package com.drararex.AIX.view.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the onward fare of the fragment's [searchFlightViewModel].
 *
 * This suspend function updates the onwardFare property of the [searchFlightViewModel]
 * with the provided fare value and ensures that the update is performed on the main thread.
 *
 * @param fare The new onward fare value to be set.
 */
internal suspend fun FlightSearchFragment.updateOnwardFare(fare: Double) {
    // The fare is written on the main dispatcher, so callers on background coroutines do not touch
    // the view model from another thread; the caller suspends until the write completes.
    withContext(Dispatchers.Main) {
        searchFlightViewModel.setOnwardFare(fare)
    }
}

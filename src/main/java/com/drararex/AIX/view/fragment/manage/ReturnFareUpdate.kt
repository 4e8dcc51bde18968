package com.drararex.AIX.view.fragment.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `ReturnFareUpdate`
 *
 * A class that encapsulates the logic for updating the return fare for a flight search.
 *
 * The fare is set on the [ChangeFlightFragment]'s view model in the Main dispatcher, so that
 * the update happens on the main thread.
 */
internal class ReturnFareUpdate(private val fragment: ChangeFlightFragment) {
    /**
     * Runs on Main like the onward update; the caller suspends until the return fare has been set.
     */
    suspend operator fun invoke(fare: Double) {
        withContext(Dispatchers.Main) {
            fragment.searchFlightViewModel.setReturnFare(fare)
        }
    }
}

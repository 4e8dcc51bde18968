package com.drararex.AIX.view.fragment.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A class representing an update to the onward fare for a flight search.
 *
 * @param fragment The [ChangeFlightFragment] whose [SearchFlightViewModel] receives the fare.
 */
internal class OnwardFareUpdate(private val fragment: ChangeFlightFragment) {
    /**
     * Switches to the Main dispatcher before touching the view model, so callers on background
     * coroutines can pass the fare directly.
     */
    suspend operator fun invoke(fare: Double) {
        withContext(Dispatchers.Main) {
            fragment.searchFlightViewModel.setOnwardFare(fare)
        }
    }
}

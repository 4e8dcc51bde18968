package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.FlightSearchResult
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.utility.CalendarSelectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine body of FlightSearchFragment.prepareFlightSearchData: builds the onward and return
 * flights off the main thread, then on the main thread stores them in the fragment, shows the
 * current leg (UpdateFlightSearchAdapterAction1 onward, 2 return) with the filters applied and
 * re-prices the chosen fares.
 */
class PrepareFlightSearchDataLambda(
    val fragment: FlightSearchFragment,
    private val apiData: SimpleAvailResponseEntity
) {
    suspend fun invokeSuspend() {
        val result = FlightSearchResult(
            fragment.buildFlights(apiData, 0),
            fragment.buildFlights(apiData, 1),
            apiData.data.faresAvailable
        )
        withContext(Dispatchers.Main) {
            // The view may be gone by the time the flights are built, or a later answer may have
            // come meanwhile: answers are built side by side and can end in either order.
            if (fragment.view == null || fragment.searchFlightViewModel.availableFlights.value?.data !== apiData) return@withContext
            fragment.flightSearchResult = result
            if (fragment.searchFlightViewModel.searchState.value == CalendarSelectionState.RETURN) {
                UpdateFlightSearchAdapterAction2(this@PrepareFlightSearchDataLambda).invokeSuspend()
            } else {
                UpdateFlightSearchAdapterAction1(this@PrepareFlightSearchDataLambda).invokeSuspend()
            }
            fragment.showFiltered()
            fragment.updateFares()
        }
    }
}

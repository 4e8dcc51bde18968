package com.drararex.AIX.view.fragment.manage

import android.view.View
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.FlightSearchResult
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.utility.CalendarSelectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine body of ChangeFlightFragment.prepareFlightSearchData: builds the onward and return
 * flights of a search answer (each priced per fare family by findFare, fewest stops first) off
 * the main thread, then on the main thread stores them in the fragment, shows them
 * (FlightSearchUpdater32 onward, 33 return) or the no-flights views, and re-prices the chosen
 * fares.
 */
class PrepareFlightSearchData(
    val fragment: ChangeFlightFragment,
    private val apiData: SimpleAvailResponseEntity
) {
    private fun flights(index: Int): List<FlightData> {
        val result = apiData.data.results.getOrNull(index) ?: return listOf()
        val flights = result.trips.flatMap { it.journeysAvailableByMarket.values.flatten() }
            .map { FlightData(it, fragment.findFare(it.fares.toMutableList(), apiData)) }
        return if (index == 0) flights.sortedWith(FlightStopsComparator1()) else flights.sortedWith(FlightStopsComparator2())
    }

    suspend operator fun invoke() {
        val result = FlightSearchResult(flights(0), flights(1), apiData.data.faresAvailable)
        withContext(Dispatchers.Main) {
            // The view may be gone by the time the flights are built.
            if (fragment.view == null) return@withContext
            fragment.flightSearchResult = result
            val onward = fragment.searchFlightViewModel.searchState.value != CalendarSelectionState.RETURN
            if (onward) FlightSearchUpdater32(this@PrepareFlightSearchData)() else FlightSearchUpdater33(this@PrepareFlightSearchData)()
            val empty = if (onward) result.onwardFlights.isEmpty() else result.returnFlights.isEmpty()
            fragment.binding.noFlightImg.visibility = if (empty) View.VISIBLE else View.GONE
            fragment.binding.txtNoFlights.visibility = if (empty) View.VISIBLE else View.GONE
            fragment.binding.txtChangeFilters.visibility = if (empty) View.VISIBLE else View.GONE
            fragment.binding.faresContainer.visibility = if (empty) View.GONE else View.VISIBLE
            fragment.updateFares()
        }
    }
}

/** Builds and shows the flights of a search answer (see PrepareFlightSearchData). */
internal suspend fun ChangeFlightFragment.updateFlightSearchData(apiData: SimpleAvailResponseEntity) =
    PrepareFlightSearchData(this, apiData)()

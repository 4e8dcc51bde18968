/*
 * Loads recently searched stations and shows them in the search screen's list. The fetch runs on
 * the caller's dispatcher and fills the caller's Ref. The main-thread part then de-duplicates and
 * reverses the list, looks up entries matching the current origin and destination, and binds a new
 * adapter to the RecyclerView.
 */
package com.drararex.AIX.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.view.adapters.RecentDestinationAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun SearchFragment.loadRecentSearches(recentSearchList: Ref.ObjectRef<ArrayList<SourceResponse>>) {
    supervisorScope {
        // The fetched list is written into the caller's Ref, so the caller can read it after this
        // function returns.
        recentSearchList.element =
            recentSearchStationViewModel.getRecentStations() as ArrayList<SourceResponse>
        // Everything from here on touches views, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            val uniqueStationList = arrayListOf<SourceResponse>()

            // Keep one entry per station code, then reverse the order
            recentSearchList.element?.forEach { newItem ->
                if (uniqueStationList.none { it.stationCode == newItem.stationCode }) {
                    uniqueStationList.add(newItem)
                }
            }
            uniqueStationList.reverse()

            var matchedOrigin: SourceResponse? = null
            var matchedDestination: SourceResponse? = null

            // Only the first true branch runs, so when both values are set the combined branch
            // does both lookups. Origin is matched on its stationCode, destination on its
            // travelLocationCode.
            when {
                searchFlightViewModel.origin.value != null &&
                        searchFlightViewModel.destination.value != null -> {
                    matchedOrigin =
                        uniqueStationList.find { staionName -> staionName.stationCode == searchFlightViewModel.origin.value?.stationCode ?: "" }
                    matchedDestination =
                        uniqueStationList.find { staionName -> staionName.stationCode == searchFlightViewModel.destination.value?.travelLocationCode ?: "" }
                }

                searchFlightViewModel.origin.value != null -> {
                    matchedOrigin =
                        uniqueStationList.find { staionName -> staionName.stationCode == searchFlightViewModel.origin.value?.stationCode ?: "" }
                }

                searchFlightViewModel.destination.value != null -> {
                    matchedDestination =
                        uniqueStationList.find { staionName -> staionName.stationCode == searchFlightViewModel.destination.value?.travelLocationCode ?: "" }
                }
            }

            // Each call replaces any previous adapter, and the click listener is bound to this
            // fragment.
            recentDestinationAdapter =
                RecentDestinationAdapter(
                    uniqueStationList,
                    RecentDestinationClickListener(this@loadRecentSearches)
                )
            recentDestinationRecyclerView.layoutManager =
                LinearLayoutManager(recentDestinationRecyclerView.context)
            recentDestinationRecyclerView.adapter = recentDestinationAdapter
        }
    }
}

/*
 * When invoked, pushes the fragment's current flightSearchResult into flightSearchAdapter.
 */
package com.drararex.AIX.view.fragment.manage

class FlightSearchUpdater33(private val outer: PrepareFlightSearchData) {

    operator fun invoke() {
        outer.fragment.flightSearchAdapter.updateData(outer.fragment.flightSearchResult)
    }
}

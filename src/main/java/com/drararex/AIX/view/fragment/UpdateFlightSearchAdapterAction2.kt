/*
 * Refreshes the fragment's flightSearchAdapter with the fragment's current flightSearchResult
 * through updateData.
 */
package com.drararex.AIX.view.fragment

class UpdateFlightSearchAdapterAction2(private val outer: PrepareFlightSearchDataLambda)  {
    fun invokeSuspend() {
        outer.fragment.flightSearchAdapter.updateData(outer.fragment.flightSearchResult)
    }
}

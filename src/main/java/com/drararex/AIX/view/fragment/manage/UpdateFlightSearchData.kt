/*
 * On each invocation, passes the fragment's current flightSearchResult to its adapter's
 * updateData.
 */
package com.drararex.AIX.view.fragment.manage

private class UpdateFlightSearchData(private val fragment: ChangeFlightFragment) {
    operator fun invoke() {
        fragment.flightSearchAdapter.updateData(fragment.flightSearchResult)
    }
}

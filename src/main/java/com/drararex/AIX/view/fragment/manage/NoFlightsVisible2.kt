/*
 * Shows the no-flight image and both no-flight texts and hides the fares container, leaving the
 * fragment in its empty state.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View

private class NoFlightsVisible2(private val fragment: ChangeFlightFragment) {
    operator fun invoke() {
        fragment.binding.noFlightImg.visibility = View.VISIBLE
        fragment.binding.txtNoFlights.visibility = View.VISIBLE
        fragment.binding.txtChangeFilters.visibility = View.VISIBLE
        fragment.binding.faresContainer.visibility = View.GONE
    }
}

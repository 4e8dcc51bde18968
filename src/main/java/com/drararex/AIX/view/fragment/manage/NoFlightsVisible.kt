/*
 * Switches the fragment to its empty state by showing the no-flight image and both no-flight texts
 * and hiding the fares container, the reverse of FaresVisible.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View

private class NoFlightsVisible(private val fragment: ChangeFlightFragment) {
    operator fun invoke() {
        fragment.binding.noFlightImg.visibility = View.VISIBLE
        fragment.binding.txtNoFlights.visibility = View.VISIBLE
        fragment.binding.txtChangeFilters.visibility = View.VISIBLE
        fragment.binding.faresContainer.visibility = View.GONE
    }
}

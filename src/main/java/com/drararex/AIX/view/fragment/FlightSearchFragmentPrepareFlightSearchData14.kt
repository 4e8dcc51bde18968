/*
 * Shows the no-flights image and both messages and hides the fares container, giving the
 * empty-results state.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal fun FlightSearchFragment.showNoFlights14(){
    binding.noFlightImg.visibility = View.VISIBLE
    binding.txtNoFlights.visibility = View.VISIBLE
    binding.txtChangeFilters.visibility = View.VISIBLE
    binding.faresContainer.visibility = View.GONE
}

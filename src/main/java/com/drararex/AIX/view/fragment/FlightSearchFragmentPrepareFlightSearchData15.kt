/*
 * Hides the no-flights image and both messages and shows the fares container, reversing the
 * empty-results state.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal fun FlightSearchFragment.showFares15(){
    binding.noFlightImg.visibility = View.GONE
    binding.txtNoFlights.visibility = View.GONE
    binding.txtChangeFilters.visibility = View.GONE
    binding.faresContainer.visibility = View.VISIBLE
}

/*
 * Sets the same empty-results state as showNoFlights14: no-flights image and messages visible,
 * fares container gone.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal fun FlightSearchFragment.showNoFlights27(){
    binding.noFlightImg.visibility = View.VISIBLE
    binding.txtNoFlights.visibility = View.VISIBLE
    binding.txtChangeFilters.visibility = View.VISIBLE
    binding.faresContainer.visibility = View.GONE
}

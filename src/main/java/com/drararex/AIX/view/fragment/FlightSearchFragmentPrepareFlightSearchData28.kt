/*
 * Sets the same fares-visible state as showFares15: no-flights image and messages gone, fares
 * container shown.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal fun FlightSearchFragment.showFares28(){
    binding.noFlightImg.visibility = View.GONE
    binding.txtNoFlights.visibility = View.GONE
    binding.txtChangeFilters.visibility = View.GONE
    binding.faresContainer.visibility = View.VISIBLE
}

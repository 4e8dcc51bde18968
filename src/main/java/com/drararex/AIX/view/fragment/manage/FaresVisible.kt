/*
 * Switches the fragment's results area to show fares by hiding the no-flight image and both
 * no-flight texts and showing the fares container.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View

private class FaresVisible(private val fragment: ChangeFlightFragment) {
    operator fun invoke() {
        fragment.binding.noFlightImg.visibility = View.GONE
        fragment.binding.txtNoFlights.visibility = View.GONE
        fragment.binding.txtChangeFilters.visibility = View.GONE
        fragment.binding.faresContainer.visibility = View.VISIBLE
    }
}

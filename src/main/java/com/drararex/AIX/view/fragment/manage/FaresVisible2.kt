/*
 * Shows the fare results by hiding the fragment's no-flight image and two no-flight texts, then
 * making the fares container visible.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View

private class FaresVisible2(private val fragment: ChangeFlightFragment) {
    operator fun invoke() {
        fragment.binding.noFlightImg.visibility = View.GONE
        fragment.binding.txtNoFlights.visibility = View.GONE
        fragment.binding.txtChangeFilters.visibility = View.GONE
        fragment.binding.faresContainer.visibility = View.VISIBLE
    }
}

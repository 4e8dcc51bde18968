/*
 * Opens the country-code spinner when the wrapping view is clicked.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.view.View

class CountryCodeClickListener(private val holder: HealthContactAdapter.ViewHolder):View.OnClickListener {
    override fun onClick(p0: View?) {
        holder.binding.spinnerCountryCode.performClick()
    }

}

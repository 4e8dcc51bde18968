/*
 * Shows the loader on the main thread, then asks the itinerary view model to fetch the current
 * booking's itinerary and save it as a PDF.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

private suspend fun MainActivity.saveItineraryPdf() {
    supervisorScope {
        withContext(Dispatchers.Main) {
            Utils.showLoader(this@saveItineraryPdf)
            val token: String = loginSignupViewModel.anonymousToken
            val version = Utils.getVersionOnFlightType(this@saveItineraryPdf)
            // Falls back to an empty booking key when no PNR data is loaded.
            val bookingKey = checkInViewModel.withPnrData.value?.data?.data?.bookingKey
                ?: ""
            itineraryViewModel.getItineraryAndSaveAsPDF(token, version, bookingKey)
        }
    }
}

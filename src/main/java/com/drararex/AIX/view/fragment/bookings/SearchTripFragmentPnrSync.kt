package com.drararex.AIX.view.fragment.bookings

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

// Waits for the add-on availability calls and the merge, then opens the PNR trip details on the main thread.
internal suspend fun SearchTripFragment.fetchAndSyncPnrDataSync() {
    try {
        // ssrsAvailability must be set before this runs, or the non-null assertion throws and only
        // the catch block runs.
        listOf(bundleAvailabilityOnward, ssrsAvailability!!).awaitAll()
        // Navigation waits for the merge too, so the details screen opens only after the add-on
        // data is combined.
        addOnsViewModel.mergeProcess.join()
        println('1')
        // Hiding the loader and navigating touch views, so they switch to the main dispatcher.
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
            findNavController().navigate(R.id.pnrTripDetailsFragment)
        }
    } catch (e: Exception) {
        // On any failure the loader is still hidden and no navigation happens.
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
        }
        e.printStackTrace()
    }
}

package com.drararex.AIX.view.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Any exception from the awaits, the join or the sync lands in the catch, which reports the
 * failure on the main thread instead of finishing the sync.
 */
suspend fun CheckInFragment.fetchAndSyncAddonsData() {
    try {
        // Await all necessary background tasks
        listOf(bundleAvailabilityOnward, ssrsAvailability!!).awaitAll()

        // Ensure merge process has finished before syncing add-ons data
        addOnsViewModel.mergeProcess.join()

        println('1')

        // Sync available merged add-ons if present
        addOnsViewModel.availMergedAddOns?.let {
            // Skipped entirely when no merged add-ons exist, yet the main-thread step still runs.
            checkInService.syncPassengerAddons(it)
        }

        // Switch to the main thread for the final steps
        withContext(Dispatchers.Main) {
            syncAddonsOnMainThread()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            handleAddonsSyncError()
        }
    }
}

/*
 * Waits for onward bundle and SSR availability and the add-ons merge, sends any merged add-ons to
 * the check-in service, then updates the sync UI on the main thread; any exception instead hides
 * the dialog and loader.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun ManageWithPNRFragment.fetchAndSyncPnrData() {
    try {
        listOf(bundleAvailabilityOnward, ssrsAvailability).awaitAll()
        addOnsViewModel.mergeProcess.join()
        val mergedList = addOnsViewModel.availMergedAddOns
        // A null merge result skips the sync but still updates the UI.
        if (mergedList != null) {
            checkInService.syncPassengerAddons(mergedList = mergedList)
        }
        withContext(Dispatchers.Main) {
            updatePnrSyncUi()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            hideDialog()
            // requireActivity throws when the fragment is detached, so this check comes first.
            if (activity != null && isAdded) {
                Utils.hideLoader(requireActivity())
            }
        }
    }
}

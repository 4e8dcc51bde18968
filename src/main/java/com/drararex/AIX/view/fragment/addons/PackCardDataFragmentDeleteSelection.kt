/*
 * Deletes the current pack selection by sending a "DEL" request to the server. Then, on the main
 * thread, it clears the leg and journey entries, resets the loader and button, refreshes the list
 * and leaves the screen.
 */
package com.drararex.AIX.view.fragment.addons

import android.view.View
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PackCardDataFragment.deleteSelection() {
    try {
        // The response is never inspected, so any call that returns without throwing leads to the
        // cleanup below.
        registerSSrsBundlesToServer("DEL")

        withContext(Dispatchers.Main) {
            addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(
                addOnsService.selectedLegKey
            )
            binding.loaderPackData.myLoadingLayout.visibility = View.GONE
            binding.btnContinue.isEnabled = true
            binding.btnContinue.isEnabled = true
            virtualSelection.selectedUpgradableSsrMap.clear()
            removeSelection()
            packMealsAdapter.updateList()
            addOnsService.selectedPassenger.selectedAddons.bundlePackMap.remove(
                addOnsService.selectedJourneyKey
            )
            findNavController().popBackStack()
        }

    } catch (e: Exception) {
        // A failure is only logged, and the screen is left as it was.
        e.printStackTrace()
    }
}

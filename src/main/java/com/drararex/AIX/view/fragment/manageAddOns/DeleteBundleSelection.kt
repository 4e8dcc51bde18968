/*
 * Sends the "DEL" registration without checking its response. On the main thread it then drops the
 * selected leg's upgradable SSR entry and the journey's bundle pack, clears the local selection,
 * refreshes the meals adapter, hides the loader and leaves the screen. Only a thrown exception
 * takes the failure path.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the Boolean from popBackStack when the removal runs, or Unit when an exception was
 * caught.
 */
internal suspend fun ManageBundlePackFragment.deleteBundleSelection(): Any {
    try {
        registerSSrsBundlesToServer("DEL")
        return withContext(Dispatchers.Main){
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

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            // The guest may have left the screen meanwhile.
            if (view != null) {
                binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                binding.btnContinue.isEnabled = true
                Toast.makeText(requireContext(), "Unable to remove the bundle. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    return Unit
}

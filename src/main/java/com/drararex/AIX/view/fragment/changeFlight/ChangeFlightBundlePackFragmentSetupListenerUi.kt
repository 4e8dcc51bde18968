/*
 * Undoes the pending bundle selection and leaves the screen. It removes the leg's SSR entry and
 * the journey's bundle pack, clears the virtual selection, refreshes the list and pops the back
 * stack. It touches views, so callers run it on the main thread.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController

internal fun ChangeFlightBundlePackFragment.setupListenerUi()= addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(
    addOnsService.selectedLegKey
).run {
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

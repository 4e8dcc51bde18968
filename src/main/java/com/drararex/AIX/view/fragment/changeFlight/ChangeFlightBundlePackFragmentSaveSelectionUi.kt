/*
 * Applies the server's answer to the bundle-pack save on screen. A 401 code opens the
 * session-timeout dialog and does nothing else. Success hides the loader, enables Continue and
 * pops back. Any other outcome undoes the pending selection, shows the error and opens the alert
 * dialog.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

internal fun ChangeFlightBundlePackFragment.saveSelectionUi(resource: Resource<*>) {

    if (resource.code == 401) {
        Utils.sessionTimeOutDialog(requireActivity())
    } else {
        if (resource.status == Status.SUCCESS) {

            binding.loaderPackData.myLoadingLayout.visibility = View.GONE
            binding.btnContinue.isEnabled = true
            binding.btnContinue.isEnabled = true
            findNavController().popBackStack()

        } else {

            // On failure, drop the leg's upgradable SSR entry and the journey's bundle pack, clear
            // the virtual selection and refresh the list, so no unsaved choice stays selected.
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
            // Falls back to a fixed text when the resource has no message.
            Utils.showSnackbar(
                requireActivity(),
                resource.message ?: "Error occured"
            )
            if (resource.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            }
            findNavController().navigate(R.id.dialogAlertManage)
        }
    }
}

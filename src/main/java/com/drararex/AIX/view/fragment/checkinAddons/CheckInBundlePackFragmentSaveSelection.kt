/*
 * Handles the result of saving an add-on selection. Success hides the loader, re-enables Continue
 * and pops back. A 401 code on a non-success result only shows the session timeout dialog. Any
 * other failure discards this leg's upgradable selections and this journey's bundle pack, clears
 * the local selection and refreshes the meals list. It then opens the alert dialog. On a 401, the
 * loader and the Continue button are left as they were.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

internal fun CheckInBundlePackFragment.handleSelectionResult(it: Resource<AddOnResponse>) {
    if (it.status == Status.SUCCESS) {
        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
        binding.btnContinue.isEnabled = true
        binding.btnContinue.isEnabled = true
        findNavController().popBackStack()
    } else if (it.code == 401) {
        Utils.sessionTimeOutDialog(requireActivity())
    } else {
        // Saving failed: drop the pending selection for this leg and journey, then show the alert
        addOnsService.selectedAddOns.legUpgradableSsrsMap.remove(addOnsService.selectedLegKey)
        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
        binding.btnContinue.isEnabled = true
        binding.btnContinue.isEnabled = true
        virtualSelection.selectedUpgradableSsrMap.clear()
        removeSelection()
        packMealsAdapter.updateList()
        addOnsService.selectedAddOns.bundlePackMap.remove(addOnsService.selectedJourneyKey)
        if (it.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
        }
        findNavController().navigate(R.id.dialogAlertManage)
    }
}

/*
 * Handles the ancillary Continue tap by first calling the fragment's Navitaire calls and locking
 * the button, then choosing a path from the fresh add-ons list in the fragment's add-on service.
 * An empty list leads straight to navigation, while a non-empty one is sent through
 * registerSSrsBundlesToServer in a coroutine before navigating. On the empty-list path and after a
 * successful registration, the updated cabin and check-in baggage of the selected passenger on the
 * selected journey, held in the check-in view model, is zeroed before leaving the screen. The
 * button is unlocked again on success, failure or an exception while the view exists, but not for
 * a null list or a 401 response.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.UpdatedBaggage
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Click handler for the ancillary "Continue" button: navigates directly when there are
 * no fresh add-ons, otherwise registers the SSR bundles with the server first.
 */
internal class AncillaryContinueClickListener(
    private val fragment: ManageAddOnsAncillaryFragment
) : View.OnClickListener {
    /**
     * makeNavitaireCalls runs on every tap before any branch, whatever the add-ons list holds.
     */
    override fun onClick(v: View?) {
        fragment.makeNavitaireCalls()
        // Disabling first blocks repeated taps while a server call may be pending; each branch
        // below restores the button itself.
        fragment.binding.bottomFixedBar.btnContinue.isEnabled = false
        fragment.binding.bottomFixedBar.btnContinue.isClickable = false
        // This branch adds nothing to the list, so the size check at the non-empty branch is false
        // after it runs and at most one branch runs per tap.
        if (fragment.addonService.freshAddonsList != null && fragment.addonService.freshAddonsList.size == 0) {
            fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
            fragment.binding.bottomFixedBar.btnContinue.isClickable = true
            var updatedBaggageItem: UpdatedBaggage? = null
            // Only the first entry whose journey key matches the selected journey is used; with no
            // match, nothing is reset.
            for (updated in fragment.checkInViewModel.updatedBaggageList) {
                if (updated.journeyKey == fragment.addOnsViewModel.selectedJourney.value?.journeyKey) {
                    updatedBaggageItem = updated
                    break
                }
            }
            updatedBaggageItem?.passInfo?.let {
                val passengerInfoItem =
                    it.firstOrNull { it.passengerKey == fragment.addOnsViewModel.selectedPassenger.passengerKey }
                // Only this passenger's pending baggage values are zeroed; other passengers on the
                // same journey keep theirs.
                passengerInfoItem?.updatedCabinBaggage = 0.0
                passengerInfoItem?.updatedCheckInBaggage = 0.0
            }
            // Sums the removal selections, e.g. entries 1, 0 and 2 give 3, which sends the user to
            // manageAddOnFragment even when the add-ons price is zero.
            var removalCount = 0
            if (fragment.addOnsViewModel.removalSelections.size > 0) {
                for (i in fragment.addOnsViewModel.removalSelections) {
                    removalCount += i.toInt()
                }
            }
            // A positive add-ons total or any removal leads to manageAddOnFragment; otherwise the
            // screen is simply popped off the back stack.
            if (fragment.getTotalAddonsPrice().toInt() > 0) {
                fragment.findNavController().navigate(R.id.manageAddOnFragment)
            } else if (removalCount > 0) {
                fragment.findNavController().navigate(R.id.manageAddOnFragment)
            } else {
                fragment.findNavController().popBackStack()
            }
        }
        // Registration runs only for a non-empty list; a null list matches neither branch and
        // leaves the button disabled.
        if (fragment.addonService.freshAddonsList != null && fragment.addonService.freshAddonsList.size > 0) {
            // The work is tied to the fragment's view lifecycle and is cancelled when the view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Exceptions from the registration call are caught below, where the button is
                // re-enabled and dialogAlertManage is shown.
                supervisorScope {
                    try {
                        val bundleResponse =
                            fragment.registerSSrsBundlesToServer()
                        withContext(Dispatchers.Main) {
                            // A 401 shows the session timeout dialog and leaves the button
                            // disabled with no navigation.
                            if (bundleResponse.code == 401)
                                Utils.sessionTimeOutDialog(fragment.requireActivity())
                            else if (bundleResponse.status == Status.SUCCESS) {
                                // Clearing the list after a successful registration means a later
                                // tap takes the empty-list path instead of sending the same
                                // bundles again.
                                fragment.addonService.freshAddonsList.clear()
                                fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                fragment.binding.bottomFixedBar.btnContinue.isClickable = true
                                var updatedBaggageItem: UpdatedBaggage? = null
                                for (updated in fragment.checkInViewModel.updatedBaggageList) {
                                    if (updated.journeyKey == fragment.addOnsViewModel.selectedJourney.value?.journeyKey) {
                                        updatedBaggageItem = updated
                                        break
                                    }
                                }
                                updatedBaggageItem?.passInfo?.let {
                                    val passengerInfoItem =
                                        it.find { it.passengerKey == fragment.addOnsViewModel.selectedPassenger.passengerKey }
                                    passengerInfoItem?.updatedCabinBaggage = 0.0
                                    passengerInfoItem?.updatedCheckInBaggage = 0.0
                                }
                                fragment.findNavController()
                                    .navigate(R.id.manageAddOnFragment)
                            } else {
                                if (bundleResponse.code == 401)
                                    Utils.sessionTimeOutDialog(fragment.requireActivity())
                                fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                fragment.binding.bottomFixedBar.btnContinue.isClickable = true
                                fragment.findNavController()
                                    .navigate(R.id.dialogAlertManage)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            // The fragment may have lost its view by the time the failure reaches
                            // here, and both binding and findNavController need it.
                            if (fragment.isAdded && fragment.view != null) {
                                fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                fragment.binding.bottomFixedBar.btnContinue.isClickable = true
                                fragment.findNavController().navigate(R.id.dialogAlertManage)
                            }
                        }
                    }
                }
            }
        }
    }
}

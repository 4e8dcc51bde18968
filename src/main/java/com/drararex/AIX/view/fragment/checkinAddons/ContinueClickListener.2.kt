/*
 * Handles a tap on Continue on the check-in bundle pack screen, branching on counts read from the
 * CheckInBundlePackFragment class rather than the instance. With one pack selected it calls
 * blockSeat; with none selected after removals it drops the pack locally, then either asks the
 * user to pick a pack or deletes the packs on the server. The delete runs in GlobalScope, so it is
 * not cancelled with the fragment, and it switches to Dispatchers.Main for every view and state
 * change. Any other combination of counts does nothing.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import androidx.navigation.fragment.findNavController

class ContinueClickListener(private val fragment: CheckInBundlePackFragment) : View.OnClickListener{

    override fun onClick(view: View?) {
        // One pack selected: block it; none left after removals: delete the packs on the server
        if (CheckInBundlePackFragment.selectedCount == 1) {
            fragment.blockSeat()
        } else if (CheckInBundlePackFragment.selectedCount == 0 && CheckInBundlePackFragment.removedCount > 0) {
            fragment.addOnsService.removeBundlePack()
            // Reached when the removal left no pack for the current journey but a default pack
            // exists for it; the user is told to select one and nothing is sent.
            if (fragment.addOnsService.selectedAddOns.bundlePackMap[fragment.addOnsService.selectedJourneyKey] == null &&
                fragment.addOnsService.selectedAddOns.defaultBundlePackMap[fragment.addOnsService.selectedJourneyKey] != null
            ) {
                Utils.showSnackbar(fragment.requireActivity(), fragment.getString(R.string.select_pack))
            } else {

                // The loader is shown and Continue disabled before launching, so repeated taps
                // cannot start a second delete while the request runs.
                fragment.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
                fragment.binding.btnContinue.isEnabled = false
                fragment.binding.btnContinue.isEnabled = false
                GlobalScope.launch {
                    supervisorScope {
                        try {
                            // The "DEL" argument marks this call as a deletion; SaveSelectionWork
                            // calls the same method with an empty string.
                            val selectedBundlePacks = fragment.registerSSrsBundlesToServer("DEL")
                            // Local state for this leg and journey is cleared only after the
                            // server call returns; on an exception it is kept, the loader is
                            // hidden and Continue is enabled again.
                            withContext(Dispatchers.Main) {
                                fragment.addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(
                                    fragment.addOnsService.selectedLegKey
                                )
                                fragment.binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                                fragment.binding.btnContinue.isEnabled = true
                                fragment.binding.btnContinue.isEnabled = true
                                fragment.virtualSelection.selectedUpgradableSsrMap.clear()
                                fragment.removeSelection()
                                fragment.packMealsAdapter.updateList()
                                fragment.addOnsService.selectedPassenger.selectedAddons.bundlePackMap.remove(fragment.addOnsService.selectedJourneyKey)
                                // Leaves the screen only after the leg's upgradable SSRs, the
                                // selection and the journey's pack entry are cleared and the
                                // adapter is refreshed.
                                fragment.findNavController().popBackStack()
                            }
                        } catch (e : Exception) {
                            e.printStackTrace()
                            withContext(Dispatchers.Main) {
                                // The fragment may have lost its view while the request was
                                // running; in that case the binding is not touched.
                                if (fragment.view == null) return@withContext
                                fragment.binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                                fragment.binding.btnContinue.isEnabled = true
                            }
                        }
                    }
                }
            }
        }
    }
}

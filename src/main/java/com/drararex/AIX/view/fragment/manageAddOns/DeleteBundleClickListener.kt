/*
 * Handles the click that removes a selected add-on bundle for the current leg. If the fragment's
 * isDeleted flag is set, it calls removeBundlePack on the add-ons service and then sends a "DEL"
 * update to the server in a background coroutine. On success it drops the leg's entry from
 * legUpgradableSsrsMap, clears freshAddonsList and navigates back. On failure it shows a toast
 * instead. If the flag is not set, it only navigates back.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class DeleteBundleClickListener(private val fragment: ManageSelectedAddOnFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        if (fragment.isDeleted) {
            // The loader is shown before the background call starts, and both the success and
            // failure paths hide it again.
            fragment.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            fragment.addOnsService.removeBundlePack()
            GlobalScope.launch {
                supervisorScope {
                    try {
                        fragment.registerSSrsBundlesToServer("DEL")
                        // Views and shared service state are changed only on the main thread,
                        // after the server call has finished.
                        withContext(Dispatchers.Main) {
                            fragment.binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                            fragment.addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(
                                fragment.addOnsService.selectedLegKey
                            )
                            fragment.addOnsService.freshAddonsList.clear()
                            fragment.findNavController().popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            // The coroutine may finish after the fragment has left the screen, and
                            // requireContext throws once the fragment is detached.
                            if (fragment.isAdded && fragment.view != null) {
                                fragment.binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                                Toast.makeText(
                                    fragment.requireContext(),
                                    "Unable to remove the bundle. Please try again.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }

        } else {
            // With no pending removal, the click just leaves the screen.
            fragment.findNavController().popBackStack()
        }
    }

}

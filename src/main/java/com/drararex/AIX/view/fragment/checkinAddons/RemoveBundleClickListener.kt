/*
 * Handles the remove-bundle click. When the fragment is flagged as deleted, it shows the loader,
 * drops the bundle in the service, and sends a "DEL" registration to the server in the view's
 * lifecycle scope. When that call succeeds, it hides the loader and closes the screen. Otherwise
 * it only closes the screen.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal class RemoveBundleClickListener(
    private val fragment: CheckInSelectedAddOnsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.isDeleted) {
            fragment.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            fragment.addOnsService.removeBundlePack()
            // The coroutine is tied to the view lifecycle, so the request is cancelled if the view
            // is destroyed before it completes.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                supervisorScope {
                    try {
                        fragment.registerSSrsBundlesToServer("DEL")
                            .let {
                                withContext(Dispatchers.Main) {
                                    fragment.binding.loaderPackData.myLoadingLayout.visibility =
                                        View.GONE
                                    // The current leg's upgradable entry is removed only after the
                                    // server call returns, so a failed request leaves it in place.
                                    fragment.addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(
                                        fragment.addOnsService.selectedLegKey
                                    )
                                    fragment.findNavController().popBackStack()
                                }
                            }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that a cancelled job stops instead of
                        // touching the loader.
                        if (e is CancellationException) throw e
                        // On failure the error is printed, the loader is hidden and the screen
                        // does not close.
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            fragment.binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}

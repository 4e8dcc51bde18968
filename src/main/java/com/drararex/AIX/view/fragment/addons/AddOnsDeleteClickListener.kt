/*
 * Handles the back or delete tap on the selected add-ons screen: if the fragment's isDeleted flag
 * is set, it shows the loader, calls removeBundlePack, then sends "DEL" through
 * registerSSrsBundlesToServer in a background coroutine before popping back; otherwise it only
 * pops back. On failure the loader is hidden and the screen stays open.
 */
package com.drararex.AIX.view.fragment.addons

import android.view.View
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal class AddOnsDeleteClickListener(
    private val fragment: SelectedAddOnsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.isDeleted) {
            fragment.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            fragment.addOnsService.removeBundlePack()
            GlobalScope.launch {
                supervisorScope {
                    try {
                        fragment.registerSSrsBundlesToServer("DEL")
                        withContext(Dispatchers.Main) {
                            // The view check stops the binding from being used once the fragment's
                            // view is gone.
                            if (fragment.view != null) fragment.binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                            // The current leg's entry is dropped from the map only after the
                            // server call succeeds, so a failed call keeps it.
                            fragment.addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(fragment.addOnsService.selectedLegKey)
                            fragment.findNavController().popBackStack()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        withContext(Dispatchers.Main) {
                            if (fragment.view != null) fragment.binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}

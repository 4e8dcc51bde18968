/*
 * Routes the continue tap by counters held on the fragment's companion object. Exactly one
 * selection goes to the fragment's save. None selected with at least one removed clears the pack
 * through the add-ons service before saving. Any other counts do nothing.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class OnContinueClickListener(private val fragment: ChangeFlightBundlePackFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when {
            ChangeFlightBundlePackFragment.selectedCount == 1 -> {
                fragment.saveSelection()
            }

            ChangeFlightBundlePackFragment.selectedCount == 0 && ChangeFlightBundlePackFragment.removedCount > 0 -> {
                fragment.addOnsService.removeBundlePack()
                // After removal, a journey that has a default pack but no chosen pack cannot go
                // on, so the user is asked to select one and nothing is saved.
                if (fragment.addOnsService.selectedAddOns.bundlePackMap[fragment.addOnsService.selectedJourneyKey] == null && fragment.addOnsService.selectedAddOns.defaultBundlePackMap[fragment.addOnsService.selectedJourneyKey] != null) {
                    Utils.showSnackbar(
                        fragment.requireActivity(),
                        fragment.getString(R.string.select_pack)
                    )
                    return
                }
                // Showing the loader and disabling the button stop repeat taps while the save is
                // launched.
                fragment.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
                fragment.binding.btnContinue.isEnabled = false
                fragment.binding.btnContinue.isEnabled = false
                GlobalScope.launch {
                    saveBundlePackSelection()
                }
            }
        }
    }

    private suspend fun saveBundlePackSelection() = supervisorScope {
    }
}

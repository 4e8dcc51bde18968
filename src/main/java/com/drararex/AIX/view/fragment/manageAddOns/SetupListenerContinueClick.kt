/*
 * Handles the continue button on the bundle-pack screen by branching on the fragment's shared
 * selectedCount and removedCount counters. Exactly one selection goes to blockSeat. No selection
 * with at least one removal clears the pack through addOnsService and then deletes the selection
 * in the background. Any other combination of counts, such as two selections or nothing removed,
 * does nothing.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class SetupListenerContinueClick(private val  manageBundle: ManageBundlePackFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        if (ManageBundlePackFragment.selectedCount == 1) {
            manageBundle.blockSeat()
        } else if (ManageBundlePackFragment.selectedCount == 0 && ManageBundlePackFragment.removedCount > 0) {// if selectedCount=0 and removeCount>0 -> remove
            manageBundle.addOnsService.removeBundlePack()
            // After the removal, a journey left with no bundle pack but holding a default one only
            // gets the select-pack message. The method returns before the loader is shown or the
            // button disabled.
            if (manageBundle.addOnsService.selectedAddOns.bundlePackMap.get(manageBundle.addOnsService.selectedJourneyKey) == null) {
                if (manageBundle.addOnsService.selectedAddOns.defaultBundlePackMap.get(manageBundle.addOnsService.selectedJourneyKey) != null) {
                    val message = manageBundle.getString(R.string.select_pack)
                    Utils.showSnackbar(
                        manageBundle.requireActivity(),
                        message
                    )
                    return
                }
            }
            manageBundle.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            manageBundle.binding.btnContinue.isEnabled = false
            manageBundle.binding.btnContinue.isEnabled = false
            // GlobalScope keeps deleteBundleSelection from being cancelled along with the
            // fragment. supervisorScope stops a failing child coroutine from cancelling its
            // siblings.
            GlobalScope.launch {
                supervisorScope {
                    manageBundle.deleteBundleSelection()
                }
            }
        }
    }
}

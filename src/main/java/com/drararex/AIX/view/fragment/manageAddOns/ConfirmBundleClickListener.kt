/*
 * Handles a dialog button click by removing the meals already chosen and moving on to the bundle
 * pack screen for the given bundle.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.SelectedSsr
import kotlinx.coroutines.launch

class ConfirmBundleClickListener(
    private val fragment: ManageAddOnsAncillaryFragment,
    private val selectedMealList: List<Any?>,
    private val availBundle: AvailBundle
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only SelectedSsr entries are passed on, so nulls and other item types are dropped;
        // launch returns at once, so navigation does not wait for the removal to finish.
        fragment.lifecycleScope.launch { fragment.removeSelectedMeals(selectedMealList.filterIsInstance<SelectedSsr>()) }
        // The pack card's pssrCode becomes the virtualSelect argument.
        val action = ManageAddOnsAncillaryFragmentDirections.actionManageAddOnsAncillaryFragmentToManageBundlePackFragment(availBundle.packCard.pssrCode)
        fragment.findNavController().navigate(action)
    }
}

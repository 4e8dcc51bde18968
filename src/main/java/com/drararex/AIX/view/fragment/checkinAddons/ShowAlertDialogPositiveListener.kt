/*
 * Handles an alert's positive button by starting removal of the chosen meals on the fragment's
 * lifecycle scope. It then at once navigates to the bundle-pack screen, passing the pack card's
 * pssrCode as virtualSelect.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.SelectedSsr
import kotlinx.coroutines.launch

class ShowAlertDialogPositiveListener(
    fragment: CheckInAddOnsAncillaryFragment,
    selectedItemList: MutableList<SelectedSsr>,
    availBundle: AvailBundle
) : DialogInterface.OnClickListener {

    private val fragment = fragment
    private val selectedMealList = selectedItemList
    private val availBundle = availBundle
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // launch returns without waiting, so the navigate call below does not wait for
        // the meals to be removed.
        this.fragment.lifecycleScope.launch {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled once that
            // lifecycle reaches DESTROYED, even if removal has not finished.
            fragment.removeSelectedMealsFromDialog(selectedMealList)
        }
        val action =
            CheckInAddOnsAncillaryFragmentDirections.actionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(
                availBundle.packCard.pssrCode
            )
        this.fragment.findNavController().navigate(action)
    }
}

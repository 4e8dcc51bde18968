/*
 * Handles a dialog's confirm button. It removes the given meal selections, then navigates from the
 * add-ons screen to the pack card screen, passing the pssrCode of the bundle's pack card.
 */
package com.drararex.AIX.view.fragment.addons

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.SelectedSsr
import kotlinx.coroutines.launch

internal class AlertDialogOkListener(
        private val fragment: AddOnsAncillaryFragment,
        private val selectedMealList: List<SelectedSsr>,
        private val availBundle: AvailBundle
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        fragment.run {

            // Navigation waits until the meal removal has finished.
            lifecycleScope.launch {
                removeSelectedMeals(selectedMealList)

                val action = AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToPackCardDataFragment(
                    arrayOf("") , arrayOf("") , arrayOf("") , 0 , availBundle.packCard.pssrCode
                )
                findNavController().navigate(action)
            }
        }
    }
}

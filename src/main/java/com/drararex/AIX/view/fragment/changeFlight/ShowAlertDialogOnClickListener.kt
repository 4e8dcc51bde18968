/*
 * Dialog button handler that undoes the given meal selections and opens the bundle pack screen for
 * the given bundle. It launches removeSelectedMeals in the fragment's lifecycleScope and navigates
 * straight away, without waiting for the removal result. The bundle's pack pssrCode is passed as
 * virtualSelect, and a navigation failure is only logged.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.SelectedSsr
import kotlinx.coroutines.launch

class ShowAlertDialogOnClickListener(private val fragment: ChangeFlightAddOnsAncillaryFragment, private val selectedMealList: List<SelectedSsr>, private val availBundle: AvailBundle) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch {
            fragment.removeSelectedMeals(selectedMealList)
        }
        try {
            val directions = ChangeFlightAddOnsAncillaryFragmentDirections.actionChangeFlightAddOnsAncillaryFragmentToChangeFlightBundlePackFragment(availBundle.packCard!!.pssrCode)
            fragment.findNavController().navigate(directions)
        }
        catch (e : Exception){
            e.printStackTrace()
        }
    }

}

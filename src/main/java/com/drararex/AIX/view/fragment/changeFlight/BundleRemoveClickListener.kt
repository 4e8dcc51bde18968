/*
 * Handles a tap on a bundle remove control by marking the navigation as "Bundle" and storing the
 * bundle in the add-ons view model.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AvailBundle

class BundleRemoveClickListener(private val bundle: AvailBundle, private val fragment: ChangeFlightSelectedAddOnFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.manageViewModel.setNavIndicator("Bundle")
        fragment.changeFlightAddOnsViewModel.setBundleToRemove(bundle)
        // The shared remove dialog opens only after both values are set, so they are already in
        // place when it is shown.
        fragment.findNavController().navigate(R.id.manageRemoveMealDialog)
    }
}

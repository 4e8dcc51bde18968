/*
 * Handles a tap on a banner remove control by marking the navigation as "Banner" and storing the
 * banner SSR in the add-ons view model.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr

class BannerRemoveClickListener(private val ssr: SelectedBannerSsr, private val fragment: ChangeFlightSelectedAddOnFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.manageViewModel.setNavIndicator("Banner")
        fragment.changeFlightAddOnsViewModel.setBannerToRemove(ssr)
        // The shared remove dialog opens only after both values are set, so they are already in
        // place when it is shown.
        fragment.findNavController().navigate(R.id.manageRemoveMealDialog)
    }
}

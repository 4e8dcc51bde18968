/*
 * Handles a tap on a banner add-on row by sending the owning ChangeFlightSelectedAddOnFragment's
 * navigation to the change-flight add-ons ancillary screen.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr

class BannerAncillaryClickListener(private val ssr: SelectedBannerSsr, private val fragment: ChangeFlightSelectedAddOnFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
    }
}

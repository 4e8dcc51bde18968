/*
 * Responds to a click by navigating from the given fragment to the check-in ancillary add-ons
 * destination, whichever view was clicked.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AvailBundle

internal class BundleNavigationClickListener(
    private val availBundle: AvailBundle, private val fragment: CheckInSelectedAddOnsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.checkInAddOnsAncillaryFragment)
    }
}

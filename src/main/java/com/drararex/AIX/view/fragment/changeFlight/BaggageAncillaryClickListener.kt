/*
 * Handles a tap on a baggage add-on row by sending the owning ChangeFlightSelectedAddOnFragment's
 * navigation to the change-flight add-ons ancillary screen.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr

class BaggageAncillaryClickListener(private val ssr: SelectedBaggageSsr, private val fragment: ChangeFlightSelectedAddOnFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // The banner, bundle and prebooked baggage ancillary listeners navigate to this same
        // destination.
        fragment.findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
    }
}

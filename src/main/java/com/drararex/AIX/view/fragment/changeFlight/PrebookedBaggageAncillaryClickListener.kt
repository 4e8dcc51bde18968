/*
 * Handles a tap on a prebooked baggage row by sending the owning
 * ChangeFlightSelectedAddOnFragment's navigation to the change-flight add-ons ancillary screen.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemAddonsLegDescBinding
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr

class PrebookedBaggageAncillaryClickListener(private val ssr: SelectedBaggageSsr,private val fragment: ChangeFlightSelectedAddOnFragment, private val binding : ItemAddonsLegDescBinding,private val prebookedBaggage : SelectedBaggageSsr,private val baggageCount : Int?): View.OnClickListener {
    override fun onClick(view: View?) {
        // The binding, the prebooked baggage SSR and the count are held by the listener, but this
        // navigation step does not use them.
        fragment.findNavController().navigate(R.id.changeFlightAddOnsAncillaryFragment)
    }

}

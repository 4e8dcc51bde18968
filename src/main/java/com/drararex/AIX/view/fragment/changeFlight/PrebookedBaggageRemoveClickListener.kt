/*
 * Handles a tap on a prebooked baggage remove control by marking the navigation as
 * "PrebookBaggage", opening the shared remove dialog and storing the SSR in the add-ons view
 * model.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemAddonsLegDescBinding
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr

class PrebookedBaggageRemoveClickListener(private val ssr: SelectedBaggageSsr,private val fragment: ChangeFlightSelectedAddOnFragment, private val binding : ItemAddonsLegDescBinding,private val prebookedBaggage : SelectedBaggageSsr,private val baggageCount : Int?): View.OnClickListener {
    override fun onClick(view: View?) {
        // Unlike BaggageRemoveClickListener, this listener never resets the passenger's baggage
        // entry, whatever the SSR code.
        fragment.manageViewModel.setNavIndicator("PrebookBaggage")
        fragment.findNavController().navigate(R.id.manageRemoveMealDialog)
        // The SSR is stored after navigate is called, as in the plain baggage remove listener.
        fragment.changeFlightAddOnsViewModel.setBaggageToRemove(ssr)
    }

}

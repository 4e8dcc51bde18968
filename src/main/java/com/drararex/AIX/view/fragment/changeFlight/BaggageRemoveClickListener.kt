/*
 * Handles a tap on a baggage remove control. It may first reset the selected passenger's baggage
 * entry, then marks the navigation as baggage, opens the shared remove dialog and stores the SSR
 * that the dialog will act on.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr

class BaggageRemoveClickListener(private val ssr: SelectedBaggageSsr, private val fragment: ChangeFlightSelectedAddOnFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // Only SSR codes containing the substring "IB" reset the entry for the current journey key
        // and selected passenger, with both flags of AddBaggagePassengerList set to false.
        if (ssr.ssrCode.contains("IB")) {
            fragment.changeFlightAddOnsViewModel.editBaggagePassengerList(
                AddBaggagePassengerList(
                    fragment.addOnsService.selectedJourneyKey,
                    fragment.changeFlightAddOnsViewModel.selectedPassenger.passengerKey,
                    false,
                    false
                )
            )
        }
        // The other callers of manageRemoveMealDialog pass "Banner", "Bundle" or "PrebookBaggage",
        // so this value tells baggage removals apart.
        fragment.manageViewModel.setNavIndicator("Baggage")
        fragment.findNavController().navigate(R.id.manageRemoveMealDialog)
        // The SSR is stored after navigate is called, whereas the banner and bundle listeners
        // store theirs before navigating.
        fragment.changeFlightAddOnsViewModel.setBaggageToRemove(ssr)
    }
}

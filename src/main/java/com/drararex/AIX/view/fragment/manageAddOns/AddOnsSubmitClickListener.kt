/*
 * Handles the add-ons submit tap. It shows a loader, then runs a coroutine tied to the fragment's
 * view lifecycle. For bookings whose PNR data is flagged as not direct-channel, it adds free SSRs
 * for each passenger with a loyalty slab name, on the onward journey and, when availability lists
 * two journey SSR entries, on the return journey too. In every case it then calls
 * processChangeAddOns, and all state comes from the fragment's check-in and add-ons view models.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.launch

class AddOnsSubmitClickListener(private val fragment: ManageAddOnFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.let { Utils.showLoader(it) }
        // The coroutine is cancelled if the fragment's view is destroyed, and the loader is not
        // hidden in this listener.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val recordLocatorResponse: Resource<RecordLocatorResponse>? =
                fragment.checkInViewModel.withPnrData.value
            // A null response, null data or null flag all fail this equality check, so loyalty
            // SSRs are skipped and only processChangeAddOns runs.
            if (recordLocatorResponse?.data?.data?.isDirectChannel == false) {
                val ssrAvailabilityResponse: SSRSAvailabiltyResponse? = fragment.addOnsViewModel.allSsrs
                // Two journey SSR entries mean a return trip: add the free SSRs on both legs
                if (ssrAvailabilityResponse?.data?.journeySsrs?.size == 2) {
                    fragment.checkInViewModel.detailedPassengers.value?.forEach {
                        if (it.loyaltySlabName != "") {
                            // processChangeAddOns below starts once these have finished.
                            val journeyKey =
                                fragment.addOnsViewModel.selectedOnwardJourney.journeyKey
                            fragment.addFreeSSRForLoyal(it, journeyKey)
                        }
                    }
                    fragment.checkInViewModel.detailedPassengers.value?.forEach {
                        if (it.loyaltySlabName != "") {
                            val journeyKey =
                                fragment.addOnsViewModel.selectedReturnJourney?.journeyKey
                            // If no return journey is selected, an empty key is passed instead of
                            // skipping the passenger.
                            fragment.addFreeSSRForLoyal(it, journeyKey ?: "")
                        }
                    }
                } else {
                    fragment.checkInViewModel.detailedPassengers.value?.forEach {
                        if (it.loyaltySlabName != "") {
                            val journeyKey =
                                fragment.addOnsViewModel.selectedOnwardJourney.journeyKey
                            fragment.addFreeSSRForLoyal(it, journeyKey)
                        }
                    }
                }
            }
            fragment.processChangeAddOns()
        }
    }
}

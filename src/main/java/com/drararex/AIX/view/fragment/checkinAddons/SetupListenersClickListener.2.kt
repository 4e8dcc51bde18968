/*
 * Handles a click by logging a check-in step analytics event, then starting a coroutine tied to
 * the fragment's view lifecycle. That coroutine adds free SSRs for loyalty passengers and then
 * navigates to the seat viewer. It reads shared state from the fragment's checkInViewModel (PNR
 * data, detailed passengers) and addOnsViewModel (SSR list, selected journeys). For each
 * qualifying passenger and journey key it calls back into the fragment's addFreeSSRForLoyal.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SetupListenersClickListener(private val fragment: CheckInAddOnFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Analytics is built and sent synchronously, before the coroutine is launched.
        val details = AnalyticsUtils.fetchAnalyticsBundle(fragment.requireActivity(), fragment.javaClass, 2)
        AnalyticsUtils.prepareAnalyticsParams(fragment.requireActivity(),
            AAIAppHelper.fc_flightCheck_in_process_step_4, details)
        // Using the view lifecycle scope cancels this work if the fragment's view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // A null value, or null nested data, skips all SSR adding and goes straight to
            // navigation.
            val withPnrData = fragment.checkInViewModel.withPnrData.value
            // Free SSRs for loyalty passengers are only added on non-direct channel bookings
            if (withPnrData?.data?.data != null && !withPnrData.data.data.isDirectChannel) {
                val allSsrs = fragment.addOnsViewModel.allSsrs
                // A missing response or a missing journey list counts as 0, which falls into the
                // single-journey branch below.
                val journeySsrs = if (allSsrs?.data != null && allSsrs.data.journeySsrs != null) {
                    allSsrs.data.journeySsrs.size
                } else {
                    0
                }
                // Exactly two journeys means one pass over the onward journey and a second over
                // the return journey. Any other count, such as 1 or 3, adds SSRs only on the
                // onward journey.
                if (journeySsrs == 2) {
                    val passengerList = fragment.checkInViewModel.detailedPassengers.value
                    passengerList?.forEach {
                        if (it.loyaltySlabName != "") {
                            run {
                                fragment.addFreeSSRForLoyal(
                                    it,
                                    fragment.addOnsViewModel.selectedOnwardJourney.journeyKey
                                )
                            }
                        }
                    }
                    // Reads the passenger list again instead of reusing the first one; a null
                    // value skips this pass.
                    val passengerList2 = fragment.checkInViewModel.detailedPassengers.value
                    passengerList2?.forEach {
                        if (it.loyaltySlabName != "") {
                            run {
                                // If no return journey is selected, an empty key is passed.
                                fragment.addFreeSSRForLoyal(
                                    it,
                                    fragment.addOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
                                )
                            }
                        }
                    }
                } else {
                    val detailedPassenger2 = fragment.checkInViewModel.detailedPassengers.value
                    detailedPassenger2?.forEach {
                        if (it.loyaltySlabName != "") {
                            run {
                                fragment.addFreeSSRForLoyal(
                                    it,
                                    fragment.addOnsViewModel.selectedOnwardJourney.journeyKey
                                )
                            }
                        }
                    }
                }
            }
            // Navigation to the seat viewer runs on every click, whatever the channel or SSR count,
            // once the free SSR requests above have returned.
            fragment.findNavController()
                .navigate(R.id.checkInSeatViewerFragment)
        }
    }
}

/*
 * Handles the tap that leaves the change-flight add-on screen. It disables the view, then runs a
 * coroutine tied to the fragment's view lifecycle that requests free SSRs for qualifying
 * passengers and navigates to the seat viewer. Its data comes from the fragment's checkInViewModel
 * and addOnsViewModel.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ChangeFlightAddOnClickListener(private val fragment: ChangeFlightAddOnFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Disabling the view first stops a second tap from starting the requests and navigation
        // again, and nothing here enables it again.
        v?.isEnabled = false
        // Because the coroutine is scoped to viewLifecycleOwner, it is cancelled if the fragment's
        // view is destroyed before it finishes.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // If any link in this chain is null, the SSR steps are skipped and only navigation
            // runs.
            fragment.checkInViewModel.withPnrData.value?.data?.data?.let {
                if (!it.isDirectChannel) {
                    val onwardSize =
                        fragment.addOnsViewModel.allSsrs?.data?.journeySsrs?.size ?: 0
                    // Any other count, including 0 when the SSR data is missing, takes the
                    // single-journey path.
                    if (onwardSize == 2) {
                        // Round trip: free SSRs for the onward journey, then for the return journey
                        fragment.checkInViewModel.detailedPassengers.value?.forEach {
                            //for AddFree SSRs
                            if (it.loyaltySlabName != "") {
                                fragment.addFreeSSRForLoyal(
                                    it,
                                    fragment.addOnsViewModel.selectedOnwardJourney?.journeyKey ?: ""
                                )
                            }
                        }
                        // The same passenger list is walked again, now with the return journey's
                        // key, so each qualifying passenger gets one call per journey.
                        fragment.checkInViewModel.detailedPassengers.value?.forEach {
                            //for AddFree SSRs
                            if (it.loyaltySlabName != "") {
                                fragment.addFreeSSRForLoyal(
                                    it,
                                    fragment.addOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
                                )
                            }
                        }
                    } else {
                        fragment.checkInViewModel.detailedPassengers.value?.forEach {
                            //for AddFree SSRs
                            if (it.loyaltySlabName != "") {
                                fragment.addFreeSSRForLoyal(
                                    it,
                                    fragment.addOnsViewModel.selectedOnwardJourney!!.journeyKey
                                )
                            }
                        }
                    }
                }
            }

            // Navigation always happens, once the free SSR requests above have returned.
            fragment.findNavController().navigate(R.id.changeFlightSeatViewerFragment)
        }
    }
}

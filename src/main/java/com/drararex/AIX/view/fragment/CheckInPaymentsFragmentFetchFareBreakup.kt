/*
 * Fetches the fare breakup for the check-in view model's navToken and renders it in
 * CheckInPaymentsFragment. On success it moves to the main dispatcher and hides the breakup
 * loader. It then sums the INSA fees to show or hide aigLayout, fills the onward section, fills
 * the return section when it applies, and sets the total fare. A 401 response shows the session
 * timeout dialog.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

suspend fun CheckInPaymentsFragment.fetchFareBreakupSupervised() {
    supervisorScope {
        val res =
            bookingViewModel.fetchFareBreakupAndStateAsync(checkInViewModel.navToken)
        if (res.status == Status.SUCCESS) {

            // Update the UI - Handle success response after hide loader
            withContext(Dispatchers.Main) {
                binding.loaderBreakup.root.visibility = View.GONE
                // Adds up INSA fee amounts across every passenger's fees. For example, two
                // passengers with an INSA fee of 150.0 each give 300.0.
                var totalINSACharges=0.0
                if(res.data!=null && res.data.passengers!=null)
                {
                    for (paxRes in res.data.passengers) {
                        for(fare in paxRes.value.fees)
                        {
                            if(fare.code == "INSA")
                            {
                                totalINSACharges=totalINSACharges+fare.amount
                            }
                        }
                    }
                }
                // A zero total hides the row. This happens when no INSA fees exist or when the
                // passengers are null.
                if(totalINSACharges>0)
                {
                    binding.aigLayout.visibility=View.VISIBLE
                    binding.textAIGPrice.text=Utils.fareStringCreation(
                        requireContext(),
                        totalINSACharges
                    )


                }else{
                    binding.aigLayout.visibility=View.GONE

                }
                // Uses ONWARD when the onward flight is checked in ONWARD state, or when both
                // flights are checked in RETURN state. Every other case uses RETURN, for example
                // when only the return flight is checked.
                if (checkInViewModel.onwardFlightIsChecked && checkInViewModel.searchState.value == CalendarSelectionState.ONWARD) {
                    fillOnwardDetails(res.data!!, CalendarSelectionState.ONWARD)
                } else if (checkInViewModel.onwardFlightIsChecked && checkInViewModel.returnFlightIsChecked && checkInViewModel.searchState.value == CalendarSelectionState.RETURN) {
                    fillOnwardDetails(res.data!!, CalendarSelectionState.ONWARD)
                } else {
                    fillOnwardDetails(res.data!!, CalendarSelectionState.RETURN)
                }

                // The return section needs at least two breakups. It also needs either both
                // flights checked, or the return flight checked with returnFlight set.
                if (res.data!!.breakups.size > 1) {
                    if ((checkInViewModel.onwardFlightIsChecked && checkInViewModel.returnFlightIsChecked) || (checkInViewModel.returnFlightIsChecked && checkInViewModel.returnFlight)) {
                        fillReturnDetails(res.data!!)
                        binding.includeReturnBreakup.root.visibility = View.VISIBLE
                    }
                }

                getTotalFare(res.data!!)
            }

        } else if (res.code == 401) {
            // Only a 401 is handled. Other failure codes take no action here.
            Utils.sessionTimeOutDialog(requireActivity())
        }
    }
}

/*
 * Loads the fare breakup for the check-in navigation token and, on success, fills the fare summary
 * screen on the main thread. It picks a loyalty benefit scope from the onward and return fare
 * types. It totals passenger "INSA" fees to show or hide that row. It then fills the onward
 * section, the return section when it applies, and finally the total. A 401 response opens the
 * session timeout dialog instead.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal suspend fun CheckInFareSummaryFragment.setupFareSummaryScope() =
    supervisorScope {
        val fareDetailsResp = bookingViewModel.fetchFareBreakupAndStateAsync(checkInViewModel.navToken)
        if (fareDetailsResp.status == Status.SUCCESS) {
            // View changes must run on the main thread, so every binding update below sits inside
            // this block.
            withContext(Dispatchers.Main) {
                binding.loaderBreakup.root.visibility = View.GONE
                // A fare type counts only when it is non-null and not "SME". When both sides
                // qualify the scope is "Both"; otherwise the first qualifying side wins, and if
                // neither qualifies loyaltyBenefit is not called.
                if (onwardFareType != null
                    && onwardFareType != "SME"
                    && returnFareType != null && returnFareType != "SME"
                ) {
                    loyaltyBenefit("Both")
                } else if (onwardFareType != null && onwardFareType != "SME") {
                    loyaltyBenefit("Onward")
                } else if (returnFareType != null && returnFareType != "SME") {
                    loyaltyBenefit("Return")
                }
                // Sum of all "INSA" fees across passengers
                var fareBaseValue = 0.0
                // Fees are scanned across every passenger entry; for example, two passengers each
                // with an INSA fee of 150.0 give 300.0.
                fareDetailsResp.data?.passengers?.forEach { (_, value) ->
                    value.fees.forEach {
                        if (it.code == "INSA") {
                            fareBaseValue += it.amount
                        }
                    }
                }
                // Only a positive total shows the row, so a zero sum or missing data or passengers
                // hides it.
                if (fareBaseValue > 0.00) {
                    binding.aigLayout.visibility = View.VISIBLE
                    binding.textAIGPrice.text = Utils.fareStringCreation(requireContext(), fareBaseValue)
                } else {
                    binding.aigLayout.visibility = View.GONE
                }
                binding.imgAIG.setOnClickListener(CheckInFareSummaryFragmentShowAlertClickListener(this@setupFareSummaryScope))
                // Onward details are filled as ONWARD when onward is checked with state ONWARD, or
                // when both flights are checked with state RETURN. Any other case, such as only
                // onward checked with state RETURN, fills them as RETURN.
                if (checkInViewModel.onwardFlightIsChecked
                    && checkInViewModel.searchState.value == CalendarSelectionState.ONWARD
                ) {
                    fillOnwardDetails(
                        fareDetailsResp.data!!,
                        CalendarSelectionState.ONWARD
                    )
                } else if (checkInViewModel.onwardFlightIsChecked
                    && checkInViewModel.returnFlightIsChecked
                    && checkInViewModel.searchState.value == CalendarSelectionState.RETURN
                ) {
                    fillOnwardDetails(
                        fareDetailsResp.data!!,
                        CalendarSelectionState.ONWARD
                    )
                } else {
                    fillOnwardDetails(
                        fareDetailsResp.data!!,
                        CalendarSelectionState.RETURN
                    )
                }
                // The return section needs a second breakup plus either both flights checked or
                // return checked with returnFlight set; otherwise its visibility is left
                // unchanged.
                if (
                fareDetailsResp.data.breakups.size > 1
                    && (checkInViewModel.onwardFlightIsChecked && checkInViewModel.returnFlightIsChecked
                            || (checkInViewModel.returnFlightIsChecked && checkInViewModel.returnFlight))
                ) {
                    fillReturnDetails(fareDetailsResp.data)
                    binding.includeReturnBreakup.root.visibility = View.VISIBLE
                }
                // The total is computed last, after the onward and return sections are filled.
                getTotalFare(fareDetailsResp.data)
            }
        } else if (fareDetailsResp.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
        }
    }

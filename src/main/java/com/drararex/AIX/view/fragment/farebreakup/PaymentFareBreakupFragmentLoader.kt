/*
 * Loads the booking's fare breakup for the payment summary tab and fills its views. One fetch
 * through bookingViewModel with navToken shows the loader while loading. On success it derives the
 * onward and return product classes to pick a loyalty benefit, then fills the onward breakup, the
 * return one when present, and the total. Other statuses change nothing.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.view.View
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

suspend fun PaymentFareBreakupFragment.loadFareBreakup() {
    supervisorScope {
        val res = bookingViewModel.fetchFareBreakupAndStateAsync(bookingViewModel.navToken ?: "")
        when (res.status) {
            Status.LOADING -> {
                withContext(Dispatchers.Main) {
                    binding.loaderBreakup.root.visibility = View.VISIBLE
                }
            }
            Status.SUCCESS -> {
                withContext(Dispatchers.Main) {
                    binding.loaderBreakup.root.visibility = View.GONE
                    // The product class is read from the first fare of the first segment of
                    // journey 0; journey 1 is read only when there are two or more breakups.
                    onwardFareType =
                        res.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass
                    // More than one breakup means a return journey is present
                    if ((res.data?.breakups?.size ?: 0) > 1) {
                        returnFareType =
                            res.data?.journeys?.get(1)?.segments?.get(0)?.fares?.get(0)?.productClass
                    }
                    // Onward "SME" with a non-SME return gives "Return"; both non-SME gives
                    // "Both"; null or "SME" on both shows no benefit.
                    if (onwardFareType != null && onwardFareType != "SME" && returnFareType != null && returnFareType != "SME") {
                        loyaltyBenefit("Both")
                    } else if ((onwardFareType != null) && (onwardFareType != "SME")) {
                        loyaltyBenefit("Onward")
                    } else if ((returnFareType != null) && (returnFareType != "SME")) {
                        loyaltyBenefit("Return")
                    }
                    binding.loaderBreakup.root.visibility = View.GONE
                    val details = res.data!!
                    fillOnwardDetails(details)
                    // The return section is only made visible with two or more breakups.
                    if (details.breakups.size > 1) {
                        fillReturnDetails(details)
                        binding.includeReturnBreakup.root.visibility = View.VISIBLE
                    }
                    getTotalFare(res.data)
                }
            }
            else -> {}
        }
    }
}

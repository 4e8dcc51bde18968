/*
 * Suspending action that passes one passenger, and the onward journey key read at the time of the
 * call, to the fragment's addFreeSSRForLoyal.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.model.entity.PassengerDetails

internal class FreeSsrForLoyalAction(
    private val pasList: PassengerDetails,
    private val fragment: CheckInAddOnFragment
) {
    suspend operator fun invoke() {
        val journeyKey = fragment.addOnsViewModel.selectedOnwardJourney.journeyKey
        fragment.addFreeSSRForLoyal(pasList, journeyKey)
    }
}

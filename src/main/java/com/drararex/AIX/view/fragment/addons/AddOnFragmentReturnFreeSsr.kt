package com.drararex.AIX.view.fragment.addons

import com.drararex.AIX.model.entity.PassengerDetails

class AddOnFragmentReturnFreeSsr(private val pasList: PassengerDetails, private val owner: AddOnFragmentSetupListeners3) {
    suspend operator fun invoke() {
        // With no selected return journey, the key falls back to an empty string and the request
        // is still sent.
        owner.fragment.addFreeSSRForLoyal(pasList, owner.fragment.addOnsViewModel.selectedReturnJourney?.journeyKey ?: "")
    }
}

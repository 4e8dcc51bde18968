package com.drararex.AIX.view.fragment.addons

import com.drararex.AIX.model.entity.PassengerDetails

class AddOnFragmentOnwardFreeSsr(private val pasList: PassengerDetails, private val owner: AddOnFragmentSetupListeners3) {
    suspend operator fun invoke() {
        // Requests free loyalty SSRs for this passenger on the selected onward journey; unlike the
        // return variant, its journey key has no null fallback.
        owner.fragment.addFreeSSRForLoyal(pasList,
            owner.fragment.addOnsViewModel.selectedOnwardJourney.journeyKey)
    }
}

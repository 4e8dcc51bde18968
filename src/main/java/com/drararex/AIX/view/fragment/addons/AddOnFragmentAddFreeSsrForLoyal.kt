package com.drararex.AIX.view.fragment.addons

import com.drararex.AIX.model.entity.PassengerDetails

/**
 * Adds free SSRs for a loyalty passenger, always against the onward journey.
 */
internal class AddOnFragmentAddFreeSsrForLoyal(
  private val fragment: AddOnFragment,
  private val details: PassengerDetails,
) {
  /**
   * Adds the free SSRs for a loyalty passenger on the selected onward journey.
   */
  suspend operator fun invoke() {
    // Reads the journey key at call time, so a later change of onward journey is picked up.
    val currentJourneyKey = fragment.addOnsViewModel.selectedOnwardJourney.journeyKey
    fragment.addFreeSSRForLoyal(details, currentJourneyKey)
  }
}

/*
 * Callback that accepts a SelectedMultiSsr and does nothing with it.
 */
package com.drararex.AIX.view.fragment.changeFlight

import com.drararex.AIX.model.entity.addons.SelectedMultiSsr

object ChangeFlightSelectedAddOnFragmentLegJourneyAdapterCallback:
    (SelectedMultiSsr) -> Unit {
    override fun invoke(p1: SelectedMultiSsr) {
    }
}

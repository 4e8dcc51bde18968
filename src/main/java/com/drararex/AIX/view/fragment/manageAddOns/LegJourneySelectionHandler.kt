package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.model.entity.addons.SelectedMultiSsr

/**
 * Callback with no effect, used where a leg selection handler is required but nothing should
 * change.
 */
object LegJourneySelectionHandler : Function1<SelectedMultiSsr, Unit> {
    override fun invoke(it: SelectedMultiSsr) {
        // Selecting a leg journey needs no handling here.
    }

}

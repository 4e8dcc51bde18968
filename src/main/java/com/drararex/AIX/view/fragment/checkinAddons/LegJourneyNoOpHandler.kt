/*
 * Serves as a callback that accepts a multi-SSR selection and does nothing with it.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.model.entity.addons.SelectedMultiSsr

internal object LegJourneyNoOpHandler : (SelectedMultiSsr) -> Unit {
    override fun invoke(selection: SelectedMultiSsr) {}
}

/*
 * Handles a click for one SelectedSsr. The adapter's navigation-remove callback runs first, and
 * then the adapter's add-ons service drops that add-on, using the adapter's context.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import android.view.View

import com.drararex.AIX.model.entity.addons.SelectedSsr

/**
 * Removes the selected leg meal add-on when clicked.
 */
internal class ChangeFlightAddOnsTemptingImprovedAdapterMarkSelectionHandlingListener(
    private val selectedSsr: SelectedSsr,
    private val adapter: ChangeFlightAddOnsTemptingImprovedAdapter,
    private val holder: ChangeFlightAddOnsTemptingImprovedAdapter.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.navigationRemoveCallBack()
        adapter.addOnsService.removeLegMealAddOn(selectedSsr, adapter.context)
    }
}

/*
 * Handles a click on a meal row. It removes the given selected SSR through the adapter's
 * addOnsService, then calls the adapter's navigationRemoveCallBack, and last stores this row's
 * meal in the adapter's availMealSsr field.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.view.View

import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.SelectedSsr

internal class MarkSelectionHandlingClickListener(
    private val selectedSSr: SelectedSsr,
    private val adapter: CheckInAddOnsTemptingMealsImprovedAdapter,
    private val holder: CheckInAddOnsTemptingMealsImprovedAdapter.ViewHolder,
    private val position: Int,
    private val availMealSsrs: AvailMealSsrs
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.addOnsService.removeLegMealAddOn(selectedSSr, adapter.context)
        adapter.navigationRemoveCallBack()
        adapter.availMealSsr = availMealSsrs
    }

}

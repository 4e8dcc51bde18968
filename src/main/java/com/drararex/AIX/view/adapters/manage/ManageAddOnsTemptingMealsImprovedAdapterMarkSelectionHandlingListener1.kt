/*
 * Handles a click that takes away a chosen meal. It asks the adapter's addOnsService to remove
 * selectedSsr, then runs navigationRemoveCallBack, and finally records availMealSsrs as the
 * adapter's availMealSsr, in that order.
 */
package com.drararex.AIX.view.adapters.manage

import android.view.View
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.SelectedSsr

    private class ManageAddOnsTemptingMealsImprovedAdapterMarkSelectionHandlingListener1(private val selectedSsr: SelectedSsr,private val adapter: ManageAddOnsTemptingMealsImprovedAdapter,private val holder: ManageAddOnsTemptingMealsImprovedAdapter.ViewHolder,private val position: Int,private val availMealSsrs: AvailMealSsrs) : View.OnClickListener {
        override fun onClick(v: View) {

                adapter.addOnsService.removeLegMealAddOn(selectedSsr, adapter.context)
                adapter.navigationRemoveCallBack.invoke()
                adapter.availMealSsr=availMealSsrs


        }
    }

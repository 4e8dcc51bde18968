/*
 * Holds the chosen AvailBundle as an observable property and pushes every assignment into the
 * owning fragment: selected card first, then both adapters.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.model.entity.addons.AvailBundle

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VirtualSelectionBundleProperty(initialValue: AvailBundle?,
                                     private val selection: ManageBundlePackFragment.VirtualSelection) : ObservableProperty<AvailBundle?>(initialValue) {
    /**
     * Runs after every assignment, including one that repeats the old value or sets null; null
     * goes straight to setSelectedBundleCard before the lists refresh.
     */
    override fun afterChange(property: KProperty<*>, oldValue: AvailBundle?, newValue: AvailBundle?) {
        selection.fragment.setSelectedBundleCard(newValue)
        selection.fragment.packTypeAdapter.notifyDataSetChanged()
        selection.fragment.packMealsAdapter.updateList()
    }
}

/*
 * Delegated property for the chosen bundle. After every assignment, even one that repeats the
 * current value, it marks the new bundle's card as selected and then redraws the pack-type list
 * and the meals list on the fragment.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.model.entity.addons.AvailBundle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class BundleSelectionObservable(
    initialValue: AvailBundle?,
    private val selection: CheckInBundlePackFragment.VirtualSelection
) : ObservableProperty<AvailBundle?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: AvailBundle?, newValue: AvailBundle?) {
        selection.fragment.setSelectedBundleCard(newValue)
        selection.fragment.packTypeAdapter.notifyDataSetChanged()
        selection.fragment.packMealsAdapter.updateList()
    }
}

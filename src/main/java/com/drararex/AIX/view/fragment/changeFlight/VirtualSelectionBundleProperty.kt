package com.drararex.AIX.view.fragment.changeFlight

import com.drararex.AIX.model.entity.addons.AvailBundle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable bundle selection that refreshes the fragment's bundle card and adapters on every change.
 * @param initialValue The initial value captured for this property.
 * @param startValue The value the underlying [ObservableProperty] starts with.
 * @param virtualSelection The [ChangeFlightBundlePackFragment.VirtualSelection] container.
 */
class VirtualSelectionBundleProperty(
    private val initialValue: AvailBundle?,
    startValue: AvailBundle?,
    private val virtualSelection: ChangeFlightBundlePackFragment.VirtualSelection

) : ObservableProperty<AvailBundle?>(startValue) {
    /**
     * Runs after every assignment, even when newValue equals oldValue, and a null newValue is
     * passed on as is.
     */
    override fun afterChange(
        property: KProperty<*>,
        oldValue: AvailBundle?,
        newValue: AvailBundle?
    ) {
        // The card is set before the adapters refresh, so the lists redraw against the new
        // selection.
        virtualSelection.fragment.setSelectedBundleCard(newValue)
        virtualSelection.fragment.packTypeAdapter.notifyDataSetChanged()
        virtualSelection.fragment.packMealsAdapter.updateList()
    }
}

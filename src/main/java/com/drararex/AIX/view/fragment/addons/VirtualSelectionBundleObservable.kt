/*
 * Property delegate that, after every write of an AvailBundle or null, copies it into the
 * fragment's selected bundle card and refreshes both pack adapters.
 */
package com.drararex.AIX.view.fragment.addons

import com.drararex.AIX.model.entity.addons.AvailBundle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VirtualSelectionBundleObservable(
    initialValue: AvailBundle?,
    private val fragment: PackCardDataFragment
) : ObservableProperty<AvailBundle?>(initialValue) {
    /**
     * Runs even when the new value equals the old one, because the inherited beforeChange accepts
     * every write.
     */
    override fun afterChange(
        property: KProperty<*>,
        oldValue: AvailBundle?,
        newValue: AvailBundle?
    ) {
        fragment.selectedBundleCard = newValue
        fragment.packTypeAdapter.notifyDataSetChanged()
        fragment.packMealsAdapter.updateList()
    }
}

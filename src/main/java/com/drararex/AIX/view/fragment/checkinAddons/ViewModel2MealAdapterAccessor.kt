package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter

/**
 * Accessor for the fragment's meal adapter property.
 */
class ViewModel2MealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    /**
     * Reads and writes the fragment's addonsMealAdapter directly, so a set here is seen by the
     * fragment at once.
     */
    fun get(): CheckInAddOnsTemptingMealsImprovedAdapter? = fragment.addonsMealAdapter
    fun set(adapter: CheckInAddOnsTemptingMealsImprovedAdapter) {
        fragment.addonsMealAdapter = adapter
    }
}

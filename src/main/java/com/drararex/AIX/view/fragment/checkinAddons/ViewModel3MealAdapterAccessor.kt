/*
 * Reads and replaces the fragment's addonsMealAdapter, the field the other meal accessors also
 * use, so one set affects all of them.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter

class ViewModel3MealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    fun get(): CheckInAddOnsTemptingMealsImprovedAdapter? = fragment.addonsMealAdapter
    fun set(adapter: CheckInAddOnsTemptingMealsImprovedAdapter) {
        fragment.addonsMealAdapter = adapter
    }
}

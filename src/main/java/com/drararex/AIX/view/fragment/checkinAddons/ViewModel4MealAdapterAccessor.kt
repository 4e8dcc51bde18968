package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter

/**
 * Same field as the other meal accessors. Setting it replaces the adapter for every holder.
 */
class ViewModel4MealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    fun get(): CheckInAddOnsTemptingMealsImprovedAdapter? = fragment.addonsMealAdapter
    fun set(adapter: CheckInAddOnsTemptingMealsImprovedAdapter) {
        fragment.addonsMealAdapter = adapter
    }
}

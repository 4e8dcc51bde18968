/*
 * Reads and writes the fragment's addonsMealAdapter, the same field as
 * ViewModel4MealAdapterAccessor, so a set through either one replaces it for both.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter

class ViewModel4ThirdMealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    fun get(): CheckInAddOnsTemptingMealsImprovedAdapter? = fragment.addonsMealAdapter
    fun set(adapter: CheckInAddOnsTemptingMealsImprovedAdapter) {
        fragment.addonsMealAdapter = adapter
    }
}

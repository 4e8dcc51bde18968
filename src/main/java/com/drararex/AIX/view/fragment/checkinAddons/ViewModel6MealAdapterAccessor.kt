/*
 * Lets holders get or swap the fragment's addonsMealAdapter; get can return null, while set takes
 * only a non-null adapter.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter

class ViewModel6MealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    fun get(): CheckInAddOnsTemptingMealsImprovedAdapter? = fragment.addonsMealAdapter
    fun set(adapter: CheckInAddOnsTemptingMealsImprovedAdapter) {
        fragment.addonsMealAdapter = adapter
    }
}

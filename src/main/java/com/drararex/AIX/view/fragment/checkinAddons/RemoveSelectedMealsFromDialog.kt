package com.drararex.AIX.view.fragment.checkinAddons

/**
 * This is a suspend function, so callers must invoke it from a coroutine before it delegates to
 * removeSelectedMeals.
 */
suspend fun CheckInAddOnsAncillaryFragment.removeSelectedMealsFromDialog(selectedMealList: List<SpecialMealModel>) {
    removeSelectedMeals(selectedMealList)
}

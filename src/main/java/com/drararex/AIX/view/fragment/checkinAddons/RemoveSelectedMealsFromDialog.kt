/*
 * Passes a dialog's selected meal list straight to the fragment's removeSelectedMeals, inside a
 * coroutine.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.model.entity.addons.SelectedSsr

suspend fun CheckInAddOnsAncillaryFragment.removeSelectedMealsFromDialog(selectedMealList: MutableList<SelectedSsr>) {
    removeSelectedMeals(selectedMealList)
}

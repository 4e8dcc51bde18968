/*
 * Drops null entries from the selected meals, then passes the rest to the fragment's
 * removeSelectedMeals.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import com.drararex.AIX.model.entity.addons.SelectedSsr

suspend fun removeMealsFromAlertDialog(
    fragment: ManageAddOnsAncillaryFragment,
    selectedMealList: List<SelectedSsr?>,
) {
    fragment.removeSelectedMeals(selectedMealList.filterNotNull())
}

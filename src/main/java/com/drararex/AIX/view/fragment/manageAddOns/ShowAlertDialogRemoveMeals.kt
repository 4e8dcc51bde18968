package com.drararex.AIX.view.fragment.manageAddOns

/**
 * Suspends, so it must be called from a coroutine; the list may contain nulls.
 */
suspend fun removeMealsFromAlertDialog(
    fragment: ManageAddOnsAncillaryFragment,
    selectedMealList: List<MealListItemDM?>,
) {
    fragment.removeSelectedMeals(selectedMealList)
}

/*
 * Sorts meal add-ons so the selected ones lead; the swapped arguments make a selected first
 * against an unselected second return a negative value.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class ChangeFlightAddOnsTemptingImprovedAdapterSortListSortedByDescending1<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (second as AvailMealSsrs).mealCard.isSelected,
            (first as AvailMealSsrs).mealCard.isSelected
        )
    }
}

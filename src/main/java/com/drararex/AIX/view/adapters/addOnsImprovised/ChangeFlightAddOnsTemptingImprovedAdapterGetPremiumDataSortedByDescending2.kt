/*
 * Places selected meal cards before unselected ones by reversing the natural Boolean order; items
 * that are both selected or both unselected compare as 0.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class ChangeFlightAddOnsTemptingImprovedAdapterGetPremiumDataSortedByDescending2<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (second as AvailMealSsrs).mealCard.isSelected,
            (first as AvailMealSsrs).mealCard.isSelected
        )
    }
}

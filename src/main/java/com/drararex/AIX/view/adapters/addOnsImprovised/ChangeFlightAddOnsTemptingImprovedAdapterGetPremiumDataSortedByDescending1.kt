/*
 * Ranks meal add-ons with a selected meal card first by comparing second's flag before first's; a
 * selected first against an unselected second yields a negative result.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class ChangeFlightAddOnsTemptingImprovedAdapterGetPremiumDataSortedByDescending1<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (second as AvailMealSsrs).mealCard.isSelected,
            (first as AvailMealSsrs).mealCard.isSelected
        )
    }
}

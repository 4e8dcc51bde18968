/*
 * Sorts meal add-ons so those with a selected meal card come first, by comparing m2's flag before
 * m1's: a selected m1 against an unselected m2 gives compareValues(false, true), which is
 * negative.
 */
package com.drararex.AIX.view.adapters.addOnsImprovised

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class ChangeFlightAddOnsTemptingImprovedAdapterGetItemCountSortedByDescending1<T> : Comparator<T> {
    override fun compare(m1: T, m2: T): Int {
        return compareValues(
            (m2 as AvailMealSsrs).mealCard.isSelected,
            (m1 as AvailMealSsrs).mealCard.isSelected
        )
    }
}

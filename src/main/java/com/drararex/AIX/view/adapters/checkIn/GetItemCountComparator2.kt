/*
 * Compares meal entries so that those with a selected mealCard sort ahead of unselected ones.
 */
package com.drararex.AIX.view.adapters.checkIn

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class GetItemCountComparator2<T> : Comparator<T>{

    override fun compare(a: T, b: T): Int {
        return compareValues((b as AvailMealSsrs).mealCard.isSelected, (a as AvailMealSsrs).mealCard.isSelected)
    }

}

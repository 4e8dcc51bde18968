/*
 * Arguments go in swapped order, b then a, so a true isSelected ranks before false.
 */
package com.drararex.AIX.view.adapters.checkIn

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

// Orders selected meals before unselected ones
class GetItemCountComparator1<T> : Comparator<T>{
    override fun compare(a: T, b: T): Int  = compareValues((b as AvailMealSsrs).mealCard.isSelected, (a as AvailMealSsrs).mealCard.isSelected,)

}

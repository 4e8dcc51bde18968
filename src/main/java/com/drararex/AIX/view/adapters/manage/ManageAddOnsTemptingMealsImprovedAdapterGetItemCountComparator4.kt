/*
 * Puts selected meal cards ahead of unselected ones, and both compared items must be
 * AvailMealSsrs.
 */
package com.drararex.AIX.view.adapters.manage

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class ManageAddOnsTemptingMealsImprovedAdapterGetItemCountComparator4<T> : kotlin.Comparator<T> {

        override fun compare(a: T, b: T): Int = compareValues((b as AvailMealSsrs).mealCard.isSelected, (a as AvailMealSsrs).mealCard.isSelected)

}

/*
 * Sorts AvailMealSsrs items so that meals with a selected meal card come before unselected ones.
 */
package com.drararex.AIX.view.adapters.manage

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class ManageAddOnsTemptingMealsImprovedAdapterGetItemCountComparator1<T> : kotlin.Comparator<T> {

        override fun compare(a: T, b: T): Int = compareValues((b as AvailMealSsrs).mealCard.isSelected, (a as AvailMealSsrs).mealCard.isSelected)

}

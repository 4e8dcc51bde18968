/*
 * Ranks meals with a selected mealCard before unselected ones; equal flags compare as zero.
 */
package com.drararex.AIX.view.adapters.checkIn

import com.drararex.AIX.model.entity.addons.AvailMealSsrs

class GetPremiumDataComparator1 <T>: Comparator<T> {

    override fun compare(a: T, b: T): Int = compareValues((b as AvailMealSsrs).mealCard.isSelected, (a as AvailMealSsrs).mealCard.isSelected)

}

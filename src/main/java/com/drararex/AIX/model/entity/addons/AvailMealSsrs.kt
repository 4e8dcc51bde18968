/*
 * Pairs an Ssr with its MealsCard as two read-only data-class properties.
 */
package com.drararex.AIX.model.entity.addons

data class AvailMealSsrs(val mealSsr: Ssr, val mealCard: MealsCard)

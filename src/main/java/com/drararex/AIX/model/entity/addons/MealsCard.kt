/*
 * Holds one meal option: allergens, complimentary drinks and display text.
 */
package com.drararex.AIX.model.entity.addons

/**
 * isSelected, the only var, takes part in equals and hashCode.
 */
data class MealsCard(
    val allergicItems: List<AllergicItem>,
    val complimentryDrinks: List<ComplimentryDrink>,
    val isOldMeal: String,
    val isVeg: Boolean,
    val mealsCategory: String = "",
    val mealsDesc: String,
    val mealsImage: String,
    val mealsMsg: String,
    val mealsTitle: String,
    val mssrCode: String,
    var isSelected : Boolean
)

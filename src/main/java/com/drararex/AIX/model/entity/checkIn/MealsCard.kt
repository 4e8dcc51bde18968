/*
 * Immutable meal record: isVeg is kept as a String, and its allergic items and complimentary
 * drinks come as lists.
 */
package com.drararex.AIX.model.entity.checkIn

data class MealsCard(
    val allergicItems: List<AllergicItem>,
    val complimentryDrinks: List<ComplimentryDrink>,
    val isVeg: String,
    val mealsCategory: String,
    val mealsDesc: String,
    val mealsImage: String,
    val mealsMsg: String,
    val mealsTitle: String,
    val mssrCode: String
)

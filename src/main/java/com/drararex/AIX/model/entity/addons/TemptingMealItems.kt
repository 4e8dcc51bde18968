/*
 * Mutable meal display data in which every field is nullable and defaults to null.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Because every property has a default, an instance can be created empty and filled in later.
 */
data class TemptingMealItems(
    var imgMeal: String? = null,
    var imgVegNonVegMeal: String? = null,
    var txtMealName: String? = null,
    var txtMealDesc: String? = null,
    var txtPrize: String? = null,
    var txtComplimetaryDrinks:ComplimentryDrink ? = null,
    var txtMealMsg: String? = null,
)

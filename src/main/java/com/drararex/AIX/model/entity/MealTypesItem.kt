/*
 * Holds a meal code and label; each is nullable and defaults to null.
 */
package com.drararex.AIX.model.entity

data class MealTypesItem(
    val mealCode: String? = null,
    val mealLabel: String? = null
)

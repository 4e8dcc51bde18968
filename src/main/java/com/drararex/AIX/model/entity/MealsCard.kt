/*
 * Immutable pair of a meal title and mssrCode, both non-null strings.
 */
package com.drararex.AIX.model.entity

data class MealsCard(
    val mealsTitle: String,
    val mssrCode: String
)

/*
 * Pairs a benefit string with a code; both are required and non-null.
 */
package com.drararex.AIX.model.entity

data class MealBenefitsItem(
    val benefit2: String,
    val code2: String
)

/*
 * Pairs a meals title with its mssrCode, both non-null Strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class MealsCard(
    val mealsTitle: String,
    val mssrCode: String
)

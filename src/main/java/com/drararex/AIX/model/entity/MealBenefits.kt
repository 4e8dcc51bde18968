/*
 * Gson-mapped meal code and benefit text; both are nullable and default to null.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class MealBenefits(

    @SerializedName("mealCode")
    val mealCode: String? = null,
    @SerializedName("mealBenefit")
    val mealBenefit: String? = null
)

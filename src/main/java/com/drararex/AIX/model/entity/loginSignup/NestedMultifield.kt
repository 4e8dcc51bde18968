/*
 * Pairs a type, read from the JSON key ":type", with a list of tiers.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

data class NestedMultifield(
    @SerializedName(":type")
    val type: String,
    val tiers: List<Tier>
)

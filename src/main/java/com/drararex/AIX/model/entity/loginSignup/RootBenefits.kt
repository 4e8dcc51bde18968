/*
 * Mirrors Root's JSON keys, but its items, allowed components and column class names use the
 * Benefits types, which Gson fills instead.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

data class RootBenefits(
    @SerializedName(":items")
    val items: ItemsXBenefits,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: AllowedComponentsXBenefits,
    val columnClassNames: ColumnClassNamesXBenefits,
    val columnCount: Int,
    val gridClassNames: String
)

/*
 * Mirrors a grid JSON object, which Gson fills field by field from the matching keys.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

data class Responsivegrid(
    @SerializedName(":items")
    val items: ItemsXX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: AllowedComponents,
    val columnClassNames: ColumnClassNames,
    val columnCount: Int,
    val gridClassNames: String
)

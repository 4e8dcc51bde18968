/*
 * Holds one JSON object read by Gson; keys starting with a colon map through SerializedName, the
 * rest by property name.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

data class Root(
    @SerializedName(":items")
    val items: ItemsX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: AllowedComponentsX,
    val columnClassNames: ColumnClassNamesX,
    val columnCount: Int,
    val gridClassNames: String
)

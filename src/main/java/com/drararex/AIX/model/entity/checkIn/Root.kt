/*
 * Gson target for a JSON object carrying items, their order, a type string and grid column
 * settings.
 */
package com.drararex.AIX.model.entity.checkIn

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

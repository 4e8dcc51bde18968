/*
 * Gson model of a search grid holding items, their order, a type and column layout settings.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class ResponsivegridSearch(
    @SerializedName(":items")
    val items: ItemsXXSearch,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: AllowedComponentsSearch,
    val columnClassNames: ColumnClassNamesSearch,
    val columnCount: Int,
    val gridClassNames: String
)

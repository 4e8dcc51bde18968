/*
 * Models a responsive grid node with its child items, their order, grid class names and column
 * count.
 */
package com.drararex.AIX.model.entity.addons

import com.google.gson.annotations.SerializedName

/**
 * Gson fills items, itemsOrder and type from the colon-prefixed JSON keys.
 */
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

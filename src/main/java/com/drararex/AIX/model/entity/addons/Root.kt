/*
 * Models a grid node with the same fields as Responsivegrid but with ItemsX, AllowedComponentsX
 * and ColumnClassNamesX types.
 */
package com.drararex.AIX.model.entity.addons

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the colon-prefixed JSON keys into items, itemsOrder and type.
 */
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

/*
 * Holds the same grid fields as RootSearch, but typed with ItemsX, AllowedComponentsX and
 * ColumnClassNamesX.
 */
package com.drararex.AIX.model.entity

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

/*
 * Models the root node of the same JSON, with its items, their order, its type, allowed components
 * and column layout.
 */
package com.drararex.AIX.model.entity.cms

import com.google.gson.annotations.SerializedName

/**
 * Here itemsOrder is read from the ":itemOrder" key, while Responsivegrid reads ":itemsOrder".
 */
data class Root(
    @SerializedName(":items")
    val items: ItemsX,
    @SerializedName(":itemOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: AllowedComponentsX,
    val columnClassNames: ColumnClassNamesX,
    val columnCount: Int,
    val gridClassNames: String
)

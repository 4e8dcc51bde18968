/*
 * Models a grid node of Gson-read JSON, with its child items, their order, its type, allowed
 * components and column layout.
 */
package com.drararex.AIX.model.entity.cms

import com.google.gson.annotations.SerializedName

/**
 * The colon-prefixed JSON keys map to plain property names through SerializedName.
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

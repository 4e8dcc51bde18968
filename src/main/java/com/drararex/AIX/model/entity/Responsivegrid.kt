/*
 * Gson-mapped grid holding child items, their order, a type tag, column settings and class names.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the colon-prefixed JSON keys :items, :itemsOrder and :type onto items, itemsOrder and
 * type.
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

/*
 * Data for Gson, which maps the colon-prefixed JSON keys such as ":items" onto plain property
 * names; the remaining fields keep their own names.
 */
package com.drararex.AIX.model.entity.checkIn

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

/*
 * Gson model of a grid node: the JSON keys ":items", ":itemsOrder" and ":type" map through
 * SerializedName, and the other fields bind by their own names.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInHomeResponsivegrid(
    @SerializedName(":items")
    val items: CheckInHomeItemsXX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: CheckInHomeAllowedComponents,
    val columnClassNames: CheckInHomeColumnClassNames,
    val columnCount: Int,
    val gridClassNames: String
)

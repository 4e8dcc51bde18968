/*
 * Holds a responsive grid block that Gson builds from JSON: its child components, the order to
 * show them in, and column layout settings.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInConfResponsivegrid(
    @SerializedName(":items")
    val items: CheckInConfItemsXX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: CheckInConfAllowedComponents,
    val columnClassNames: CheckInConfColumnClassNames,
    val columnCount: Int,
    val gridClassNames: String
)

/*
 * Holds the root container of the check-in configuration, read by Gson with the same shape as the
 * responsive grid.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInConfRoot(
    @SerializedName(":items")
    val items: CheckInConfItemsX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: CheckInConfAllowedComponentsX,
    val columnClassNames: CheckInConfColumnClassNamesX,
    val columnCount: Int,
    val gridClassNames: String
)

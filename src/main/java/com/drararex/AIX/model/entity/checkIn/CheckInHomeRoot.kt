/*
 * Gson model of the root grid node, shaped like CheckInHomeResponsivegrid but holding the
 * X-suffixed nested types, with colon-prefixed keys mapped through SerializedName.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

data class CheckInHomeRoot(
    @SerializedName(":items")
    val items: CheckInHomeItemsX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: CheckInHomeAllowedComponentsX,
    val columnClassNames: CheckInHomeColumnClassNamesX,
    val columnCount: Int,
    val gridClassNames: String
)

/*
 * Has the same fields as AemFlightSearchAvailability except that its child entries are typed as
 * Items rather than ItemsSearch.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Colon-prefixed JSON keys map through SerializedName, and the remaining properties map to keys
 * matching their own names.
 */
data class AemHomeModel(
    @SerializedName(":hierarchyType")
    val hierarchyType: String,
    @SerializedName(":items")
    val items: Items,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":path")
    val path: String,
    @SerializedName(":type")
    val type: String,
    val cssClassNames: String,
    val designPath: String,
    val language: String,
    val lastModifiedDate: Long,
    val templateName: String,
    val title: String
)

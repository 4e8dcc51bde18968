/*
 * Holds one JSON object read through Gson, with its child entries typed as ItemsSearch and kept in
 * an immutable data class.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Keys that start with a colon bind through SerializedName, and the other fields bind to JSON keys
 * of the same name.
 */
data class AemFlightSearchAvailability(
    @SerializedName(":hierarchyType")
    val hierarchyType: String,
    @SerializedName(":items")
    val items: ItemsSearch,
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

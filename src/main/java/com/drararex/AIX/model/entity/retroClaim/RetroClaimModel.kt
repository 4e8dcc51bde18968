/*
 * Top-level model that Gson fills from JSON: the SerializedName annotations map colon-prefixed
 * keys such as ":items" onto plain properties, since a colon is not allowed in a bare Kotlin name.
 * From there, items leads down through RetroClaimItems to the root component.
 */
package com.drararex.AIX.model.entity.retroClaim

import com.google.gson.annotations.SerializedName

data class RetroClaimModel(
    @SerializedName(":hierarchyType")
    val hierarchyType: String,
    @SerializedName(":items")
    val items: RetroClaimItems,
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

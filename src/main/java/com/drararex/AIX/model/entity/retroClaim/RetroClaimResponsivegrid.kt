/*
 * Holds one responsive-grid node parsed by Gson, whose @SerializedName tags map colon-prefixed
 * JSON keys onto plain Kotlin properties.
 */
package com.drararex.AIX.model.entity.retroClaim

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties are read from JSON keys with the same name.
 */
data class RetroClaimResponsivegrid(
    @SerializedName(":items")
    val items: RetroClaimItemsXX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: RetroClaimAllowedComponents,
    val columnClassNames: RetroClaimColumnClassNames,
    val columnCount: Int,
    val gridClassNames: String
)

/*
 * Holds the top grid node, with the same fields as RetroClaimResponsivegrid but using the X
 * variants of the items, allowed-components and class-name types.
 */
package com.drararex.AIX.model.entity.retroClaim

import com.google.gson.annotations.SerializedName

data class RetroClaimRoot(
    @SerializedName(":items")
    val items: RetroClaimItemsX,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: RetroClaimAllowedComponentsX,
    val columnClassNames: RetroClaimColumnClassNamesX,
    val columnCount: Int,
    val gridClassNames: String
)

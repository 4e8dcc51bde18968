/*
 * Search grid model whose unannotated fields match JSON keys by property name, while its three
 * colon-prefixed keys are named explicitly.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class RootSearch(
    @SerializedName(":items")
    val items: ItemsXSearch,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: AllowedComponentsXSearch,
    val columnClassNames: ColumnClassNamesXSearch,
    val columnCount: Int,
    val gridClassNames: String
)

/*
 * Immutable model whose three properties Gson maps from colon-prefixed JSON keys.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class Experiencefragment(
    @field:SerializedName(":items")
    val items: ItemsX,
    @field:SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @field:SerializedName(":type")
    val type: String
)

/*
 * Immutable header model with an untyped field list and a type tag.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class Entityheader(
    val headerFieldsList: List<Any>,
    @field:SerializedName(":type")
    val type: String
)

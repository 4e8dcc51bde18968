/*
 * Holds a message plus a type that Gson reads from the JSON key ":type".
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class DestinationList(
    val message: String,
    @SerializedName(":type")
    val type: String
)

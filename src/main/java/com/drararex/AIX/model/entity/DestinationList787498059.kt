/*
 * Same shape as DestinationList: a message plus a type that Gson binds to the JSON key ":type".
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class DestinationList787498059(
    val message: String,
    @SerializedName(":type")
    val type: String
)

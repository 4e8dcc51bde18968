/*
 * Maps a JSON document with colon-prefixed keys onto plain Kotlin properties, which Gson binds by
 * name.
 */
package com.drararex.AIX.model.entity.addons

import com.google.gson.annotations.SerializedName

data class AemPassengerInfoModel(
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

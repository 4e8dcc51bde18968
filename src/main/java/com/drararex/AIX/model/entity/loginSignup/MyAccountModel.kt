/*
 * Holds one Gson-parsed JSON object: keys that begin with a colon are bound through
 * SerializedName, and the rest by property name.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

/**
 * items is a single Items value, itemsOrder is a string list, and lastModifiedDate is read as a
 * Long.
 */
data class MyAccountModel(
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

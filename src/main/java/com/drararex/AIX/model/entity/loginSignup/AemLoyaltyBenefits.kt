/*
 * Models a content node read through Gson: @SerializedName maps the colon-prefixed JSON keys such
 * as ":items" onto plain Kotlin property names.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

/**
 * lastModifiedDate is a Long, while the other text fields are Strings.
 */
data class AemLoyaltyBenefits(
    @SerializedName(":hierarchyType")
    val hierarchyType: String,
    @SerializedName(":items")
    val items: ItemsBenefits,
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

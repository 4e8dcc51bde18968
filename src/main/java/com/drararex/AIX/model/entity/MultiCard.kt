/*
 * Holds a captioned list of Card entries; Gson fills type from the JSON key ":type".
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class MultiCard(
    @SerializedName(":type")
    val type: String,
    val cardCaption: String,
    val cards: List<Card>

)

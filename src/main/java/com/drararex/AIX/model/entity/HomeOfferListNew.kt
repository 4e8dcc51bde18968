/*
 * Gson fills this offer section from JSON, including a nested list of card models.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class HomeOfferListNew(
    val buttonText: String,
    val multiCardDataModel: List<MultiCardDataModel>,
    val text: String,
    @SerializedName(":type")
    val type: String,
    val url: String
)

/*
 * Block whose type field is read from the JSON key ":type" rather than "type".
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class LetsExploreCompone(
    val buttonText: String,
    val cardsItems: List<CardsItem>,
    val text: String,
    @SerializedName(":type")
    val type: String,
    val url: String
)

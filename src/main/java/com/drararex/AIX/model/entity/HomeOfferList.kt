/*
 * Gson fills this offer data from JSON, and every field is a string.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key ":type" maps to type, because a colon cannot start a Kotlin name; the other keys
 * match the property names.
 */
data class HomeOfferList(
    @SerializedName(":type")
    val type: String,
    val offerCardImg1: String,
    val offerCardImg3: String,
    val offerDefaultCard1: String,
    val offerDefaultCard2: String,
    val offerDetailLink: String,
    val offerHomeLink: String,
    val offersListTitle: String
)

/*
 * Holds one string per JSON key. Gson fills these properties, and @SerializedName maps snake_case
 * keys such as destination_list_787498059 to camelCase property names.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * banner has no annotation, so Gson reads it from a key spelled exactly banner.
 */
data class ColumnClassNames(
    val banner: String,
    @SerializedName("destination_list")
    val destinationList: String,
    @SerializedName("destination_list_787498059")
    val destinationList787498059: String,
    @SerializedName("flight_search")
    val flightSearch: String,
    @SerializedName("home_exclusive_offer")
    val homeExclusiveOffer: String,
    @SerializedName("home_offer_list")
    val homeOfferList: String,
    @SerializedName("home_offer_list_new")
    val homeOfferListNew: String,
    @SerializedName("lets_explore_compone")
    val letsExploreCompone: String,
    @SerializedName("offers_and_news_comp")
    val offersAndNewsComp: String,
    @SerializedName("upcoming_trips")
    val upcomingTrips: String
)

/*
 * Holds ten sections read from JSON, and each @SerializedName maps a snake_case key, exactly as
 * written, onto a camelCase property.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * banner has no annotation, so Gson reads the key "banner". Gson fills fields without calling this
 * constructor, so a missing key can leave a non-null property null.
 */
data class ItemsXX(
    val banner: Banner,
    @SerializedName("destination_list")
    val destinationList: DestinationList,
    @SerializedName("destination_list_787498059")
    val destinationList787498059: DestinationList787498059,
    @SerializedName("flight_search")
    val flightSearch: FlightSearch,
    @SerializedName("home_exclusive_offer")
    val homeExclusiveOffer: HomeExclusiveOffer,
    @SerializedName("home_offer_list")
    val homeOfferList: HomeOfferList,
    @SerializedName("home_offer_list_new")
    val homeOfferListNew: HomeOfferListNew,
    @SerializedName("lets_explore_compone")
    val letsExploreCompone: LetsExploreCompone,
    @SerializedName("offers_and_news_comp")
    val offersAndNewsComp: OffersAndNewsComp,
    @SerializedName("upcoming_trips")
    val upcomingTrips: UpcomingTrips
)

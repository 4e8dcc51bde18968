/*
 * Gson-mapped search model bundling campaign, fares, travel entries, passengers, stations and
 * links.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class FlightSearchSearch(
    @SerializedName(":type")
    val type: String,
    val campaignModel: CampaignModel,
    val fareList: List<FareModel>,
    val fsaLinkUrl: String,
    val passengerList: List<Any>,
    val redirectToAA: String,
    val redirectToAAB: String,
    val travelList: List<TravelSearch>,
    val stationsName: List<Any>
)

/*
 * Holds the flight search screen's texts, flags and lists as one immutable value shaped for Gson
 * deserialization, so property names must match the JSON keys unless annotated.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Flags such as showCheckin are Strings, not Booleans, so callers compare text. SerializedName
 * maps the JSON key ":type", which is not a legal Kotlin name, onto type. Gson can leave absent
 * keys null despite non-null types.
 */
data class FlightSearch(
    val campaignModel: CampaignModel,
    val cancelButtonText: String,
    val cityName: String,
    val doneButtonText: String,
    val enableSmartSearch: Boolean,
    val fareList: List<FareList>,
    val farenote: String,
    val farenotenew : String,
    val fsaLinkUrl: String,
    val invalidPromoPopupDesc: String,
    val invalidPromoPopupTitle: String,
    val invalidRoutePopupBtn: String,
    val invalidRoutePopupDesc: String,
    val invalidRoutePopupIcon: String,
    val invalidRoutePopupIconMobile: String,
    val invalidRoutePopupTitle: String,
    val isHomeVarient: String,
    val mmbProducts: List<Any>,
    val passengerList: List<Any>,
    val productCategories: List<ProductCategory>,
    val redirectToAA: String,
    val redirectToAAB: String,
    val redirectionBtn1: String,
    val redirectionBtn2: String,
    val redirectionDesc: String,
    val showCheckin: String,
    val showFlightSearch: String,
    val showFlightStatus: String,
    val showManage: String,
    val stationsName: List<StationsName>,
    val totalFareText: String,
    val travelList: List<Travel>,
    @SerializedName(":type")
    val type: String,
    val xtraSeatLabel: String
)

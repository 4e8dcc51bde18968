/*
 * Holds check-in data that Gson maps from JSON: a type tag, an insurance note, loyalty icons and
 * nested section objects.
 */
package com.drararex.AIX.model.entity.checkIn

import com.google.gson.annotations.SerializedName

/**
 * Only type is renamed and is read from the JSON key ":type"; the other properties match their own
 * key names.
 */
data class CheckIn(
    @SerializedName(":type")
    val type: String,
    val accordions: Accordions,
    val addOns: AddOns,
    val boardingPass: BoardingPass,
    val goodsNoticeDetails: GoodsNoticeDetails,
    val healthAndContactDetails: HealthAndContactDetails,
    val insuranceNote: String,
    val loyaltyIcons: List<LoyaltyIcon>,
    val navigatingLinkModel: NavigatingLinkModel,
    val passengerDetails: PassengerDetails,
    val payments: Payments,
    val seatSelect: SeatSelect,
    val vouchers: Vouchers,
    val wheelchair: Wheelchair
)

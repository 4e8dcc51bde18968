/*
 * Holds one passenger-information payload as deserialized by Gson, with nested objects for guest
 * details, add-ons, payments, seats, vouchers, loyalty and wheelchair data, and the JSON key
 * ":type" mapped onto `type`.
 */
package com.drararex.AIX.model.entity.addons

import com.google.gson.annotations.SerializedName

data class PassengerInformatio(
    @SerializedName(":type")
    val type: String,
    val accordions: Accordions,
    val addOns: AddOns,
    val attachFreeSSRs: Boolean,
    val convenienceFee: String,
    val convenienceNote: String,
    val convenience_b2bFee: String,
    val convenience_b2bNote: String,
    val fareSummaryItems: List<Any>,
    val freeSSRCodes: List<FreeSSRCode>,
    val guestDetails: GuestDetails,
    val loyalty: Loyalty,
    val payments: Payments,
    val seatSelect: SeatSelect,
    val vouchers: Vouchers,
    val wheelchair: Wheelchair
)

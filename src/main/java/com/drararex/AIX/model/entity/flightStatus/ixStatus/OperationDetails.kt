/*
 * Gathers one flight operation's aircraft, status, identifier, trip times, counts and list data as
 * Gson maps it from JSON.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OperationDetails(
    @SerializedName("tailNumber")
    var tailNumber: String? = null,
    @SerializedName("equipmentType")
    var equipmentType: String? = null,
    @SerializedName("equipmentTypeSuffix")
    var equipmentTypeSuffix: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("identifier")
    var identifier: Identifier? = Identifier(),
    @SerializedName("tripOperationTimes")
    var tripOperationTimes: TripOperationTimes? = TripOperationTimes(),
    @SerializedName("counts")
    var counts: Counts? = Counts(),
    @SerializedName("delays")
    var delays: ArrayList<String> = arrayListOf(),
    @SerializedName("payloads")
    var payloads: ArrayList<String> = arrayListOf(),
    @SerializedName("crewList")
    var crewList: ArrayList<String> = arrayListOf(),
    @SerializedName("comments")
    var comments: ArrayList<String> = arrayListOf(),
    @SerializedName("historyList")
    var historyList: ArrayList<HistoryList> = arrayListOf()
)

/*
 * Holds one leg of a split booking as immutable values: local and UTC times, terminals, equipment,
 * capacity, sold count and carrier details.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * Fields typed Any take any non-null value, and times stay as unparsed strings; being a data
 * class, it compares and copies by value.
 */
data class LegInfo(
    val adjustedCapacity: Int,
    val arrivalTerminal: Any,
    val arrivalTime: String,
    val arrivalTimeUtc: String,
    val arrivalTimeVariant: Int,
    val backMoveDays: Int,
    val capacity: Int,
    val changeOfDirection: Boolean,
    val codeShareIndicator: Int,
    val departureTerminal: String,
    val departureTime: String,
    val departureTimeUtc: String,
    val departureTimeVariant: Int,
    val eTicket: Boolean,
    val equipmentType: String,
    val equipmentTypeSuffix: String,
    val irop: Boolean,
    val lid: Int,
    val marketingCode: Any,
    val marketingOverride: Boolean,
    val operatedByText: Any,
    val operatingCarrier: Any,
    val operatingFlightNumber: Any,
    val operatingOpSuffix: Any,
    val outMoveDays: Int,
    val prbcCode: String,
    val scheduleServiceType: Any,
    val sold: Int,
    val status: Int,
    val subjectToGovtApproval: Boolean
)

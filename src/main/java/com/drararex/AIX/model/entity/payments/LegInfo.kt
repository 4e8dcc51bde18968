/*
 * Holds one flight leg's schedule, capacity and carrier details as an immutable value, with
 * equals, hashCode, toString and copy generated from every constructor property.
 */
package com.drararex.AIX.model.entity.payments

/**
 * No property has a default, so every argument must be supplied; times stay as unparsed strings,
 * and properties typed Any accept any non-null value.
 */
data class LegInfo(
    val adjustedCapacity: Int,
    val arrivalTerminal: String,
    val arrivalTime: String,
    val arrivalTimeUtc: String,
    val arrivalTimeVariant: Int,
    val backMoveDays: Int,
    val capacity: Int,
    val changeOfDirection: Boolean,
    val codeShareIndicator: String,
    val departureTerminal: String,
    val departureTime: String,
    val departureTimeUtc: String,
    val departureTimeVariant: Int,
    val equipmentType: String,
    val equipmentTypeSuffix: String,
    val eticket: Any,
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
    val scheduleServiceType: String,
    val sold: Int,
    val status: String,
    val subjectToGovtApproval: Boolean
)

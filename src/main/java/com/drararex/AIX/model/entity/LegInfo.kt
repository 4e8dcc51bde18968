/*
 * Holds one flight leg's schedule, capacity, terminal and operating-carrier details as an
 * immutable record with no behaviour of its own.
 */
package com.drararex.AIX.model.entity

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. eTicket
 * and eticket are two separate fields. The Any-typed ones have no fixed type, so callers must
 * check the type before casting.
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
    val codeShareIndicator: Any?,
    val departureTerminal: String,
    val departureTime: String,
    val departureTimeUtc: String,
    val departureTimeVariant: Int,
    val eTicket: Boolean,
    val eticket: Boolean,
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
    val scheduleServiceType: Any?,
    val sold: Int,
    val status: Any?,
    val subjectToGovtApproval: Boolean
)

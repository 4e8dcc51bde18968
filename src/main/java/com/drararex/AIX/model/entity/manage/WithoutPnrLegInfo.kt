/*
 * Holds the timing, capacity and carrier details of one flight leg as a single immutable value
 * with no logic of its own.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Equality, hashCode, toString and copy are generated from all thirty properties; the Any-typed
 * ones are non-nullable in Kotlin, and times stay unparsed strings.
 */
data class WithoutPnrLegInfo(
    val adjustedCapacity: Int,
    val arrivalTerminal: Any,
    val arrivalTime: String,
    val arrivalTimeUtc: String,
    val arrivalTimeVariant: Int,
    val backMoveDays: Int,
    val capacity: Int,
    val changeOfDirection: Boolean,
    val codeShareIndicator: Int,
    val departureTerminal: Any,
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

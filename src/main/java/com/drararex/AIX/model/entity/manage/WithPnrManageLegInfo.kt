/*
 * Holds one leg's departure, arrival, capacity and status values as an immutable data class;
 * equality, hashing and copy derive from all its constructor properties.
 */
package com.drararex.AIX.model.entity.manage

/**
 * Any-typed properties take any non-null value but no null; times stay unparsed strings, with
 * local and UTC forms kept side by side.
 */
data class WithPnrManageLegInfo(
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

/*
 * Holds a leg record's times, terminals, capacity counts, carrier fields and flags as one
 * immutable value with no logic of its own.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Every property is a non-null val, so construction needs all thirty-one values. Fields typed Any
 * accept any non-null object, and times stay unparsed strings, leaving conversion to callers.
 */
data class LegInfoC(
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
    val eticket: Boolean,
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

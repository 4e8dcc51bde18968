/*
 * Holds one flight leg's times, terminals, capacity, sale counts and carrier details as an
 * immutable value; every property is nullable and defaults to null, so an instance can be built
 * from any subset of fields.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

/**
 * Being a data class, equality, hashCode, toString and copy cover all 30 properties; times stay
 * unparsed strings, and the fields typed Any? need a type check before use.
 */
data class LegInfoResponse(
    val departureTimeUtc: String? = null,
    val arrivalTimeUtc: String? = null,
    val adjustedCapacity: Int? = null,
    val arrivalTerminal: String? = null,
    val arrivalTimeVariant: Int? = null,
    val backMoveDays: Int? = null,
    val capacity: Int? = null,
    val changeOfDirection: Boolean? = null,
    val codeShareIndicator: Int? = null,
    val departureTerminal: String? = null,
    val departureTimeVariant: Int? = null,
    val equipmentType: String? = null,
    val equipmentTypeSuffix: Any? = null,
    val eTicket: Boolean? = null,
    val irop: Boolean? = null,
    val lid: Int? = null,
    val marketingCode: Any? = null,
    val marketingOverride: Boolean? = null,
    val operatedByText: Any? = null,
    val operatingCarrier: Any? = null,
    val operatingFlightNumber: Any? = null,
    val operatingOpSuffix: Any? = null,
    val outMoveDays: Int? = null,
    val arrivalTime: String? = null,
    val departureTime: String? = null,
    val prbcCode: String? = null,
    val scheduleServiceType: Any? = null,
    val sold: Int? = null,
    val status: Int? = null,
    val subjectToGovtApproval: Boolean? = null
)

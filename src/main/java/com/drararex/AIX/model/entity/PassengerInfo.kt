/*
 * Bundles one passenger's key, type code, passport and base details; only the address may be
 * omitted, defaulting to null.
 */
package com.drararex.AIX.model.entity

data class PassengerInfo(
    val isInfantRequired: Boolean,
    val passengerAddress: PassengerAddress? = null,
    val passengerBase: PassengerBase,
    val passengerKey: String,
    val passengerTypeCode: String,
    val passportDetails: PassportDetails
)

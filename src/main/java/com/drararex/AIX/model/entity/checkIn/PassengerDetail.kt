/*
 * Immutable check-in passenger record that wraps a PassengerBase with a passport, key and flags;
 * address defaults to null regardless of isAddress.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassengerDetail(
    val isAddress: Boolean,
    val isContact: Boolean,
    val address: Address? = null,
    val passport: PassportDetails,
    val passengerBase: PassengerBase,
    val passengerKey: String,
    val psngrIsInfant: Boolean
)

/*
 * Describes one passenger record with its keys, type code, name, info, fees, and several loosely
 * typed fields.
 */
package com.drararex.AIX.model.entity.splitBooking

/**
 * Only fees, info and name have specific types; everything else is Any, List<Any>, String or Int.
 */
data class PassengersX(
    val addresses: List<Any>,
    val bags: List<Any>,
    val customerNumber: Any,
    val discountCode: Any,
    val fees: List<Fee>,
    val infant: Any,
    val info: InfoX,
    val name: NameX,
    val passengerAlternateKey: String,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: Any,
    val travelDocuments: List<Any>,
    val weightCategory: Int
)

/*
 * Groups a passenger's keys, name, addresses, fees and info into one immutable value.
 */
package com.drararex.AIX.model.entity.manage

/**
 * The fields typed Any are non-null but carry no specific type, so using their members needs a
 * cast; passengerKey and passengerAlternateKey are two separate strings.
 */
data class PasKeyInfo(
    val addresses: List<Addresse>,
    val bags: List<Any>,
    val customerNumber: Any,
    val discountCode: Any,
    val fees: List<Fee>,
    val infant: Any,
    val info: Info,
    val name: Name,
    val passengerAlternateKey: String,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: Any,
    val travelDocuments: List<Any>,
    val weightCategory: Int
)

/*
 * Immutable record of one passenger: keys, type code, name, info, addresses, bags, fees and
 * documents.
 */
package com.drararex.AIX.model.entity.payments

/**
 * Any-typed fields accept any non-null value, and no field has a default.
 */
data class PassengersX(
    val addresses: List<Addresse>,
    val bags: List<Any>,
    val customerNumber: Any,
    val discountCode: Any,
    val fees: List<Any>,
    val infant: Any,
    val info: V2Info,
    val name: Name,
    val passengerAlternateKey: Any,
    val passengerKey: String,
    val passengerTypeCode: String,
    val program: Any,
    val travelDocuments: List<Any>,
    val weightCategory: Int
)

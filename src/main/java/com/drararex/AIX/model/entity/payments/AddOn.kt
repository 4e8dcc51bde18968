/*
 * Holds one passenger's fare list with that passenger's key, type code and type name.
 */
package com.drararex.AIX.model.entity.payments

data class AddOn(
    val fares: List<Fare>,
    val passengerKey: String,
    val passengerTypeCode: String,
    val passengerTypeName: String
)

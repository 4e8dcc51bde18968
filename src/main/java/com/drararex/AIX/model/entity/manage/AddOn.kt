/*
 * Immutable data holder pairing a passenger's key and type with their fares.
 */
package com.drararex.AIX.model.entity.manage

data class AddOn (
        val fares: List<Fare>,
        val passengerKey: String,
        val passengerTypeCode: String,
        val passengerTypeName: String
)

/*
 * Pairs a passenger key and type code with five Boolean isUpdated flags, one for each personal
 * field.
 */
package com.drararex.AIX.model.entity.manage

data class Passenger(
    val isUpdatedDateOfBirth: Boolean,
    val isUpdatedFirst: Boolean,
    val isUpdatedGender: Boolean,
    val isUpdatedLast: Boolean,
    val isUpdatedTitle: Boolean,
    val passengerKey: String,
    val passengerTypeCode: String
)

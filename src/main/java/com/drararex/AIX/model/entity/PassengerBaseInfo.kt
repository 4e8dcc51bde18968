/*
 * Carries gender and stationCode as required values, while dateOfBirth may be omitted and defaults
 * to null.
 */
package com.drararex.AIX.model.entity

data class PassengerBaseInfo(
    val dateOfBirth: String? = null,
    val gender: String,
    val stationCode: String
)

/*
 * Holds a birth date, gender and station code, all as plain strings.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Info(
    val dateOfBirth: String,
    val gender: String,
    val stationCode: String
)

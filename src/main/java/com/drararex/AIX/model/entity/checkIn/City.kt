/*
 * Immutable pair of a city id and its name.
 */
package com.drararex.AIX.model.entity.checkIn

data class City(
    val id: String,
    val name: String
)

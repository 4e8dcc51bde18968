/*
 * Pairs a string id with a name; equality compares both fields.
 */
package com.drararex.AIX.model.entity.checkIn

data class LocationIdentifier(
    val id: String,
    val name: String
)

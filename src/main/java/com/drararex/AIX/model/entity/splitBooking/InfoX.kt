/*
 * Immutable person details; three Any fields accept any non-null value.
 */
package com.drararex.AIX.model.entity.splitBooking

data class InfoX(
    val dateOfBirth: String,
    val familyNumber: Any,
    val gender: Int,
    val nationality: Any,
    val residentCountry: Any
)

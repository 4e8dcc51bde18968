/*
 * Immutable record of birth date, family number, gender, nationality and resident country; the
 * last two accept values of any type.
 */
package com.drararex.AIX.model.entity.payments

data class InfoX(
    val dateOfBirth: String,
    val familyNumber: Int,
    val gender: String,
    val nationality: Any,
    val residentCountry: Any
)

/*
 * Holds birth date, family number and gender, while nationality and residentCountry are typed Any.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class InfoX(
    val dateOfBirth: String,
    val familyNumber: Int,
    val gender: String,
    val nationality: Any,
    val residentCountry: Any
)

/*
 * Holds passenger personal details; nationality and residentCountry are typed Any, accepting any
 * non-null value.
 */
package com.drararex.AIX.model.entity.checkIn

data class InfoXC(
    val dateOfBirth: String,
    val familyNumber: Int,
    val gender: Int,
    val nationality: Any,
    val residentCountry: Any
)

package com.drararex.AIX.model.entity.manage

/**
 * Immutable personal details: birth date text and integer gender, with the other fields typed as
 * Any.
 */
data class WithoutPnrInfoX(
    val dateOfBirth: String,
    val familyNumber: Any,
    val gender: Int,
    val nationality: Any,
    val residentCountry: Any
)

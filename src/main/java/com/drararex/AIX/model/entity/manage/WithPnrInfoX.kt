/*
 * Immutable personal-details record in which only dateOfBirth and gender have concrete types.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrInfoX(
    val dateOfBirth: String,
    val familyNumber: Any,
    val gender: Int,
    val nationality: Any,
    val residentCountry: Any
)

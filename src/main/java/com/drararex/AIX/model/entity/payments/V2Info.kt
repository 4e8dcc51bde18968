/*
 * Holds personal details; three fields are typed Any and accept any value.
 */
package com.drararex.AIX.model.entity.payments

data class V2Info(
    val dateOfBirth: String,
    val familyNumber: Any,
    val gender: Int,
    val nationality: Any,
    val residentCountry: Any
)

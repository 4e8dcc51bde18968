/*
 * Immutable person record with a birth date string, an integer gender, a name, fees, and untyped
 * document fields.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrInfantXX(
    val dateOfBirth: String,
    val fees: List<WithPnrFeeX>,
    val gender: Int,
    val name: WithPnrNameXXX,
    val nationality: Any,
    val residentCountry: Any,
    val travelDocuments: Any
)

package com.drararex.AIX.model.entity.manage

/**
 * Immutable person record with birth date text, fees, an integer gender code and a name;
 * nationality, residence and travel documents are typed as Any.
 */
data class WithoutPnrInfantXX(
    val dateOfBirth: String,
    val fees: List<WithoutPnrFeeX>,
    val gender: Int,
    val name: WithoutPnrNameXXX,
    val nationality: Any,
    val residentCountry: Any,
    val travelDocuments: Any
)

/*
 * Holds an infant's birth date, fees, gender and name, plus three nullable fields for nationality,
 * residence and travel documents.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Infant(
    val dateOfBirth: String,
    val fees: List<Fee>,
    val gender: String,
    val name: NameXXXX,
    val nationality: String?,
    val residentCountry: String?,
    val travelDocuments: String?
)

/*
 * Immutable record of one passenger travel document, with dates and codes kept as strings and the
 * holder's name as a nested Name.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * As a data class, equality and hashing compare every field, including the nested Name.
 */
data class TravelDocuments(
    val passengerTravelDocumentKey: String,
    val documentTypeCode: String,
    val birthCountry: String,
    val issuedByCode: String,
    val nationality: String,
    val expirationDate: String,
    val number: String,
    val issuedDate: String,
    val gender: Int,
    val dateOfBirth: String,
    val name: Name
)

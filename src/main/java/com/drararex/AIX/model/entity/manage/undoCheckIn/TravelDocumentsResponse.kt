/*
 * Holds one travel document's fields; every field is nullable and defaults to null, so an instance
 * can be built from any subset of arguments.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class TravelDocumentsResponse(
    val passengerTravelDocumentKey: String ?= null,
    val documentTypeCode: String ?= null,
    val birthCountry: String ?= null,
    val issuedByCode: String ?= null,
    val name: NameResponse ?= null,
    val nationality: String ?= null,
    val expirationDate: String ?= null,
    val number: String ?= null,
    val issuedDate: Any ?= null,
    val gender: Int ?= null,
    val dateOfBirth: String ?= null
)

/*
 * Carries the fields of a declaration, all as strings; only dob, emailID and mobileNumber may be
 * null.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Those three nullable fields default to null, so callers may leave them out, while every other
 * field must be given.
 */
data class AddDeclarationRequest(
    val city: String,
    val consent: String,
    val deptDate: String,
    val destination: String,
    val destinationAddressLine1: String,
    val destinationAddressLine2: String,
    val dob: String? = null,
    val emailID: String? = null,
    val flightnumber: String,
    val fn: String,
    val journeykey: String,
    val ln: String,
    val mobileNumber: String? = null,
    val nationality: String,
    val origin: String,
    val passengerkey: String,
    val pincode: String,
    val pnr: String,
    val state: String,
    val vaccinationStatus: String
)

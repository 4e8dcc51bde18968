/*
 * Holds address, health declaration and agreement text, plus LocationIdentifier option lists.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Each chosen city, state and nationality string sits beside its own option list; nothing here
 * checks that the choice belongs to it.
 */
data class HealthAndContactDetails(
    val addressLine1: String,
    val addressLine2: String,
    val cities: List<LocationIdentifier>,
    val city: String,
    val healthDeclaration: String,
    val agreementStatement: String,
    val nationalities: List<LocationIdentifier>,
    val nationality: String,
    val pincode: String,
    val state: String,
    val states: List<LocationIdentifier>
)

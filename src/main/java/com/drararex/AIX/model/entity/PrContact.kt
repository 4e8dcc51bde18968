/*
 * Immutable contact record combining country details, email, phone and a nested structured name.
 */
package com.drararex.AIX.model.entity

/**
 * Only currentSlab and customerNumber are nullable, and both default to empty strings.
 */
data class PrContact(
    val countryCode: String,
    val internationalCountryCode: String,
    val countryName: String,
    val currentSlab: String? = "",
    val email: String,
    val name: PrContactName,
    val phoneNumber: String,
    val customerNumber: String? = ""
)

/*
 * Immutable contact record nesting an EcContactName beside country, relationship, email and phone
 * strings.
 */
package com.drararex.AIX.model.entity

data class EcContact(
    val countryCode: String,
    val countryName: String,
    val internationalCountryCode: String,
    val relationShip: String,
    val email: String,
    val name: EcContactName,
    val phoneNumber: String
)

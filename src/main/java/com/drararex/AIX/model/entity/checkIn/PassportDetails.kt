/*
 * Passport fields as nullable strings that default to null, so any of them may be omitted.
 */
package com.drararex.AIX.model.entity.checkIn

data class PassportDetails(

    val number: String? = null,
    val expirationDate: String? = null,
    val issuingCountry: String? = null,
    val countryOfResidence: String? = null
)

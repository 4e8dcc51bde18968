/*
 * Holds passport fields as nullable strings, so any may be absent; the expiration date stays
 * unparsed text.
 */
package com.drararex.AIX.model.entity

data class PassportDetails(
    val conuntryOfIssue: String? = null,
    val number: String? = null,
    val expirationDate: String? = null,
    val countryOfResidence: String? = null
)

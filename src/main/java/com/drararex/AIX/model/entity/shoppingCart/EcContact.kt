/*
 * Immutable contact record in which name is the only field allowed to be null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class EcContact(
    val countryCode: String,
    val email: String,
    val name: Name?,
    val phoneNumber: String
)

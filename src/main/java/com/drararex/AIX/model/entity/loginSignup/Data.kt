/*
 * Data class for one person record: identifiers, contact details, status, type, a PersonName and
 * an untyped address.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Data(
    val address: Any,
    val customerNumber: String,
    val emailAddress: String,
    val name: PersonName,
    val personKey: String,
    val phoneNumber: String,
    val status: String,
    val type: String
)

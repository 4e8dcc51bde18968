/*
 * Holds one address record together with its contact detail. The fields typed Any accept a value
 * of any type, so callers must check the runtime type before using them.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Every property is non-null with no default, so each field must be supplied when the object is
 * built; isPrimary is kept as a String, not a Boolean.
 */
data class AddresseC(
    val addressLabel: String,
    val addressLine: String,
    val addressType: String,
    val brandAddressId: Any,
    val cityTown: String,
    val contactDetail: ContactDetailC,
    val country: String,
    val createdDate: String,
    val district: Any,
    val gpsCoordinates: Any,
    val house: String,
    val id: String,
    val isPrimary: String,
    val landmark: String,
    val locality: Any,
    val modifiedDate: String,
    val partnerId: Any,
    val pinCode: String,
    val state: String,
    val uniqueTownCode: Any
)

/*
 * Holds one stored address record; no field has a default, so each must be supplied.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Fields typed Any take any non-null value and need a cast before type-specific use.
 */
data class FetchAddresse(
	val addressLabel: Any,
	val addressLine: String,
	val addressType: Any,
	val cityTown: String,
	val contactDetail: Any,
	val country: String,
	val createdDate: String,
	val district: Any,
	val gpsCoordinates: Any,
	val house: String,
	val id: String,
	val isPrimary: String,
	val landmark: Any,
	val modifiedDate: String,
	val pinCode: String,
	val state: String,
	val uniqueTownCode: Any
)

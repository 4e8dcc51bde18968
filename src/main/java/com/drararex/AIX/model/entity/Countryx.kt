/*
 * Immutable country record; every field is a String except isOtp, which is typed Any.
 */
package com.drararex.AIX.model.entity

data class Countryx(
    val countryCode: String,
    val countryFlag: String,
    val countryId: String,
    val countryName: String,
    val isOtp: Any,
    val maxLength: String,
    val minLength: String
)

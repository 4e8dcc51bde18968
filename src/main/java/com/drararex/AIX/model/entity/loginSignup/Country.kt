/*
 * Describes one country: code, flag, name, id, error text, masking flag, length bounds and a
 * mobile-number pattern, all required.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Country(
    val countryCode: String,
    val error: String,
    val flag: String,
    val id: String,
    val masking: Boolean,
    val maxlength: Int,
    val minlength: Int,
    val mobileNumberRegex: String,
    val name: String
)

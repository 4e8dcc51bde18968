package com.drararex.AIX.model.entity.loginSignup

/**
 * Carries the same fields as CountryCode plus a country name, all mutable.
 */
data class CountryCodeItems(
    var imgFlag: String,
    var txtCountryCode: String,
    var txtCountryName: String,
    var maxLengthItem: Int,
    var minLengthItem: Int
)

package com.drararex.AIX.model.entity.loginSignup

/**
 * Pairs a flag image string and code text with maximum and minimum length values, all mutable.
 */
data class CountryCode(var countryFlagImg: String,
                       var txtCountryCode: String,
                       var maxLengthItem: Int,
                       var minLengthItem: Int)

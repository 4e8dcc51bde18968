/*
 * Wraps a list of Country entries; as a data class, equality compares the whole list.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CountryCodeResponse(
    val countries: List<Country>
)

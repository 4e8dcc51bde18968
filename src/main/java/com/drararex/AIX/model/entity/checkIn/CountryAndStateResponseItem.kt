/*
 * Read-only data holder for one entry; equality and hashing compare all five fields.
 */
package com.drararex.AIX.model.entity.checkIn

data class CountryAndStateResponseItem(
    val cities: List<Any>,
    val countryCode: String,
    val inActive: Boolean,
    val name: String,
    val provinceStateCode: String
)
